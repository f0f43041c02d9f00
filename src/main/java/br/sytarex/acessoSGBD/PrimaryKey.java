package br.sytarex.acessoSGBD;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*** Field annotation indicating primary key
*/
@Retention(RetentionPolicy.RUNTIME)
public @interface PrimaryKey { }
