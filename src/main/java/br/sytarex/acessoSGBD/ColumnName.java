/*
 * Runtime-retained annotation carrying a column name as its single value.
 */
package br.sytarex.acessoSGBD;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ColumnName { 

	String value();
	
}
