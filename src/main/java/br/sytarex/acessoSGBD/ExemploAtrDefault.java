package br.sytarex.acessoSGBD;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/***
 * Classe que define uma anotacao iditifica um atributo de definicao
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ExemploAtrDefault { 

  /**
   * Retained at runtime; value is read by reflection.
   */
  String value();

}
