/*
 * Opens one JDBC connection from the driverJDBC, urlBanco, nomeUsuario and senhaMaster parameters
 * in ParametrosSGBD, and keeps a busy flag that reserva sets and libera clears so the pool knows
 * which connections it may hand out.
 */
package br.sytarex.acessoSGBD;

import java.sql.Connection;
import java.sql.DriverManager;

public class ConexaoComBD {

	private Connection cnx;
	private boolean ocupada = false;
	
	public ConexaoComBD() throws AcessoSGBDException {
		
		ParametrosSGBD prm = ParametrosSGBD.getInstance();

		try {
			Class.forName(prm.getParametro("driverJDBC"));
			cnx = DriverManager.getConnection(prm.getParametro("urlBanco" ),
					prm.getParametro("nomeUsuario"), 
					prm.getParametro("senhaMaster")
				);
		} catch (Exception e) {
			// Any failure, such as an unknown driver class or a refused login, is wrapped, so
			// construction either yields an open connection or throws.
			throw new AcessoSGBDException(e);
		}
	}

	public Connection getConnection() {
		return cnx;
	}

	public boolean isOcupada() {
		return ocupada;
	}

	public void reserva() {
		this.ocupada = true;
	}
	
	public void libera() {
		this.ocupada = false;
	}
	

}
