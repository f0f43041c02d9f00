/*
 * Runtime-retained annotation describing one join: its type (INNER unless set), table name,
 * optional alias and join condition.
 */
package br.sytarex.acessoSGBD;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JoinRule {

  enum JoinType {
    INNER, LEFT, RIGHT, FULL
  }
  
  JoinType type() default JoinType.INNER;
  String tableName();
  String alias() default "";
  String condition();
}
