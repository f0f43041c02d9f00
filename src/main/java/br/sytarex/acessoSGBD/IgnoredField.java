package br.sytarex.acessoSGBD;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*** 
 * Field annotation indicating that this field does not
 * correspond to a database column and must be ignored.
 * Retained at runtime so it can be found by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface IgnoredField { }
