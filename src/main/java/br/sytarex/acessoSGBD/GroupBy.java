/*
 * Runtime-retained annotation holding a single string value, readable by reflection.
 */
package br.sytarex.acessoSGBD;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface GroupBy {

	String value(); 

}
