package br.sytarex.acessoSGBD;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/***
 * Classe que define uma anotacao iditifica uma chave do tipo auto incremento
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface AutoIncrement {

}
