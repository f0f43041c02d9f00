/*
 * Checks the Clientes listing program's output against data set up in a transaction, and the save,
 * reload and database-type rules of ParametrosSGBD.
 */
package br.sytarex.acessoSGBD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.sql.Connection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExecutandoSelectsTest {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	/**
	 * Runs inside a transaction on the pool's free connection, which main() borrows next, so the
	 * rows it sees are only those set here.
	 */
	@Test
	public void listaClientesOuAvisaTabelaVazia() throws Exception {
		ConexaoComBD cnx = PoolDeConexoes.getConexao();
		Connection con = cnx.getConnection();
		// Autocommit off lets the rollback in finally undo the delete and insert.
		con.setAutoCommit(false);
		cnx.libera();
		try {
			con.createStatement().execute("DELETE FROM Clientes");
			assertTrue(BancoDeTeste.saidaDe(() -> ExecutandoSelects.main(null))
					.contains("o existem registros na tabela Clientes"));

			con.createStatement().execute("INSERT INTO Clientes VALUES (7, 'Maria', '1990-05-01')");
			// The date column comes back printed with time and fraction.
			assertEquals("-> 7 Maria : 1990-05-01 00:00:00.0",
					BancoDeTeste.saidaDe(() -> ExecutandoSelects.main(null)).trim());
		} finally {
			con.rollback();
			con.setAutoCommit(true);
		}
	}

	@Test
	public void parametrosSalvosRelidosEValidados() throws Exception {
		ParametrosSGBD prm = ParametrosSGBD.getInstance();
		// The parameter file lives in a temporary folder removed after the test.
		ParametrosSGBD.setParameterFile(pasta.newFile("ParametrosSGBD.xml"), false);
		prm.setParametro("chaveDeTeste", "gravado");
		prm.salvaParametros();
		prm.setParametro("chaveDeTeste", "alterado");
		prm.carregaParametros();
		// Reloading must drop the unsaved value alterado and restore the saved one.
		assertEquals("gravado", prm.getParametro("chaveDeTeste"));
		assertEquals("org.postgresql.Driver", prm.getParametro("driverJDBC"));

		prm.setTpBanco(ParametrosSGBD.TpBanco.POSTGRESQL);
		try {
			// Choosing ORACLE must fail with a message naming PostgreSQL.
			prm.setTpBanco(ParametrosSGBD.TpBanco.ORACLE);
			fail("ORACLE nao implementado");
		} catch (AcessoSGBDException e) {
			assertTrue(e.getMessage().contains("PostgreSQL"));
		}
	}

}
