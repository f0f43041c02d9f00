package br.sytarex.acessoSGBD;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/***
 * Classe que define uma anotacao iditifica um apelido para uma determinada coluna
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ColumnAlias {

  /**
   * Retained at runtime; value is the column's alias, read by reflection.
   */
  String value();

}
