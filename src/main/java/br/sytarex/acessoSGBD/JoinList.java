/*
 * Runtime-retained container annotation that groups several JoinRule entries in one array.
 */
package br.sytarex.acessoSGBD;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JoinList {
  JoinRule[] value();
}
