/*
 * Checks insert, update and delete of Cliente through Persistor, reading back with Localizador,
 * and that the business hooks run in order on the connection given and can stop an insert.
 */
package br.sytarex.acessoSGBD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import quatro.smartDB.ClasseDeNegocio;

public class PersistorTest {

	@TableName(name = "Clientes")
	public static class Cliente {
		@PrimaryKey
		@AutoIncrement
		Integer idCliente;
		String dsNome;
		Date dtNascimento;
		/**
		 * Derived from dsNome, read back as JOANA after insert.
		 */
		@ColumnName("upper(dsNome)")
		String nomeMaiusculo;
		@IgnoredField
		String observacao = "fora da tabela";
	}

	/**
	 * Rereads what each Persistor call wrote.
	 */
	private Localizador<Cliente> clientes = new Localizador<Cliente>(Cliente.class);

	@Test
	public void insereAlteraEExclui() throws Exception {
		Persistor persistor = new Persistor(Cliente.class);
		Cliente c = new Cliente();
		c.dsNome = "Joana";
		// Carries a time of day, which must survive the round trip for the equality below.
		c.dtNascimento = new Date(Timestamp.valueOf("1985-03-02 10:30:00").getTime());
		persistor.insert(c);
		// The generated id is filled in by insert.
		assertNotNull(c.idCliente);
		Cliente lido = clientes.findByPK(c.idCliente);
		assertEquals("JOANA", lido.nomeMaiusculo);
		assertEquals(c.dtNascimento, lido.dtNascimento);

		c.dsNome = "Joana Silva";
		persistor.update(c);
		assertEquals("Joana Silva", clientes.findByPK(c.idCliente).dsNome);

		persistor.delete(c);
		assertNull(clientes.findByPK(c.idCliente));
	}

	@Test
	public void ganchosRodamEmOrdemNaConexaoDada() throws Exception {
		ConexaoComBD cnx = PoolDeConexoes.getConexao();
		try {
			Persistor persistor = new Persistor(Cliente.class, cnx);
			List<String> chamadas = new ArrayList<String>();
			boolean[] recusa = { false };
			// The proxy records each hook name, tagging calls whose first argument is not the
			// given connection, and throws from beforeInsert once recusa is set.
			persistor.setClasseDeNegocio((ClasseDeNegocio) Proxy.newProxyInstance(
					getClass().getClassLoader(), new Class<?>[] { ClasseDeNegocio.class }, (p, gancho, args) -> {
						chamadas.add(gancho.getName() + (args[0] == cnx ? "" : " com outra conexao"));
						if (recusa[0] && gancho.getName().equals("beforeInsert")) {
							throw new AcessoSGBDException("recusado");
						}
						return null;
					}));
			Cliente c = new Cliente();
			c.dsNome = "Pedro";
			persistor.insert(c);
			persistor.update(c);
			persistor.delete(c);
			assertEquals("[beforeInsert, afterInsert, beforeUpdate, afterUpdate, beforeDelete, afterDelete]",
					chamadas.toString());

			recusa[0] = true;
			c.dsNome = "Recusado";
			try {
				persistor.insert(c);
				fail("beforeInsert recusou");
			} catch (AcessoSGBDException e) {
				// A refused beforeInsert must leave no Recusado row behind.
				assertTrue(clientes.findRecords("dsNome = ?", "Recusado").isEmpty());
			}
		} finally {
			cnx.libera();
		}
	}

	@Test(expected = AcessoSGBDException.class)
	public void recusaClasseSemTableName() throws Exception {
		// Refused already at construction, before any statement.
		new Persistor(LocalizadorTest.SemTabela.class);
	}

}
