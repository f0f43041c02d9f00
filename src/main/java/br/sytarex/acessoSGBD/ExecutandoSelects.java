/*
 * Runnable example that borrows a pooled connection, prints every Clientes row as id, name and
 * birth timestamp, and releases the connection in finally so the pool can reuse it.
 */
package br.sytarex.acessoSGBD;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

public class ExecutandoSelects {

	public static void main(String[] args) throws AcessoSGBDException,
			SQLException {

		ConexaoComBD cnx = PoolDeConexoes.getConexao();
		try (Statement st = cnx.getConnection().createStatement();
				ResultSet rs = st.executeQuery("select * from Clientes")) {
			if (rs.next()) {
				// The first next() already moved to row one, so the loop prints the current row
				// before advancing and stops once past the last row.
				while (!rs.isAfterLast()) {
					Integer idCliente = rs.getInt("idCliente");
					String dsNome = rs.getString(2);
					Timestamp dtNascimento = rs.getTimestamp(3);
					System.out.println("-> " + idCliente + " " + dsNome
							+ " : " + dtNascimento);
					rs.next();
				}
			} else {
				System.out.println("N\u201eo existem registros na tabela Clientes");
			}
		} finally {
			cnx.libera();
		}

	}

}
