package br.sytarex.acessoSGBD;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Classe que define uma anotacao e identifica o nome de uma determinada tabela
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TableName {

	/**
	 * Define os tipos de SGBD
	 */
	public static enum TpBanco {
		/**
		 * Kept apart from ParametrosSGBD.TpBanco; tpBanco defaults to POSTGRESQL.
		 */
		POSTGRESQL, ORACLE, DB2
	};

	/**
	 * Define o nome da tabela
	 * 
	 * @return String
	 */
	String name();

	/**
	 * Define o aliar a ser utilizado no SGBD
	 * 
	 * @return String
	 */
	String alias() default "";

	/**
	 * Define a origem do SGBD que o objeto ira trabalhar
	 * 
	 * @return TpBanco
	 */
	TpBanco tpBanco() default TpBanco.POSTGRESQL;

}
