/*
 * Exercises Localizador lookups, listings, grouping and command printing on Departamentos and
 * Funcionarios, created and filled once before the tests. The nested classes are the mappings
 * under test, each pairing table, join, key and column annotations with the rows the assertions
 * expect.
 */
package br.sytarex.acessoSGBD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class LocalizadorTest {

	@TableName(name = "Departamentos", alias = "d")
	public static class Departamento {
		@PrimaryKey
		@AutoIncrement
		Integer idDepartamento;
		@AlternateKey(keyName = "sigla")
		String sgDepartamento;
		String dsNome;
	}

	/**
	 * The expected command shows own columns qualified as f.x, while the joined d.sgDepartamento
	 * is kept as written and selected AS sigla.
	 */
	@TableName(name = "Funcionarios", alias = "f")
	@JoinRule(tableName = "Departamentos", alias = "d", condition = "d.idDepartamento = f.idDepartamento")
	public static class Funcionario {
		/**
		 * Composite key in declaration order, so findByPK(2, 1) means department 2, registration
		 * 1.
		 */
		@PrimaryKey
		int idDepartamento;
		@PrimaryKey
		int nrMatricula;
		String dsNome;
		BigDecimal vlSalario;
		@ColumnName("d.sgDepartamento")
		@ColumnAlias("sigla")
		String sgDepartamento;
	}

	/**
	 * Expression columns such as count(*) are selected as written and grouped per department.
	 */
	@TableName(name = "Funcionarios")
	@GroupBy("idDepartamento")
	public static class Folha {
		Integer idDepartamento;
		@ColumnName("count(*)")
		long qtFuncionarios;
		@ColumnName("sum(vlSalario)")
		BigDecimal vlTotal;
	}

	public static class SemTabela {
		int id;
	}

	@BeforeClass
	public static void criaTabelas() throws Exception {
		// Fixed data: department 1 (TI) has Ana 5000 and Bruno 4000, department 2 (RH) Carla 3000
		// and Davi 3500.
		BancoDeTeste.executa("DROP TABLE IF EXISTS Funcionarios, Departamentos;"
				+ "CREATE TABLE Departamentos (idDepartamento serial PRIMARY KEY,"
				+ " sgDepartamento varchar(10) UNIQUE, dsNome varchar(60));"
				+ "CREATE TABLE Funcionarios (idDepartamento int, nrMatricula int, dsNome varchar(60),"
				+ " vlSalario numeric(10,2), PRIMARY KEY (idDepartamento, nrMatricula));"
				+ "INSERT INTO Departamentos VALUES (1, 'TI', 'Tecnologia'), (2, 'RH', 'Pessoal');"
				+ "INSERT INTO Funcionarios VALUES (1, 1, 'Ana', 5000), (1, 2, 'Bruno', 4000),"
				+ " (2, 1, 'Carla', 3000), (2, 2, 'Davi', 3500)");
	}

	@Test
	public void encontraPelaChavePrimariaOuDevolveNull() throws Exception {
		Localizador<Departamento> loc = new Localizador<Departamento>(Departamento.class);
		assertEquals("Tecnologia", loc.findByPK(1).dsNome);
		assertTrue(loc.isFound());
		assertNull(loc.findByPK(99));
		assertFalse(loc.isFound());
		assertNull(loc.getRecord());
	}

	@Test
	public void encontraPorChaveCompostaComJoin() throws Exception {
		Funcionario f = new Localizador<Funcionario>(Funcionario.class).findByPK(2, 1);
		assertEquals("Carla", f.dsNome);
		// numeric(10,2) yields scale 2, and BigDecimal equality compares scale, hence 3000.00.
		assertEquals(new BigDecimal("3000.00"), f.vlSalario);
		assertEquals("RH", f.sgDepartamento);
	}

	@Test
	public void encontraPelaChaveAlternativa() throws Exception {
		Localizador<Departamento> loc = new Localizador<Departamento>(Departamento.class);
		assertEquals(Integer.valueOf(2), loc.findByAlternateKey("sigla", "RH").idDepartamento);
		assertNull(loc.findByAlternateKey("sigla", "XX"));
	}

	@Test
	public void listaComWhereOrdemLimiteEDeslocamento() throws Exception {
		Localizador<Funcionario> loc = new Localizador<Funcionario>(Funcionario.class);
		assertEquals(4, loc.findRecords().size());
		// Salaries above 3200 are 5000, 4000 and 3500, so 3 rows.
		assertEquals(3, loc.findRecords("f.vlSalario > ?", new BigDecimal(3200)).size());
		assertEquals(2, loc.findRecords("d.sgDepartamento = 'RH'").size());

		// TI holds registrations 1 and 2; descending with limit 1 leaves Bruno.
		List<Funcionario> maiorMatricula = loc.findRecords("d.sgDepartamento = ?", "f.nrMatricula DESC", 1, "TI");
		assertEquals(1, maiorMatricula.size());
		assertEquals("Bruno", maiorMatricula.get(0).dsNome);

		// The empty where is left out; by name the order is Ana, Bruno, Carla, Davi, and limit 2
		// offset 1 gives Bruno and Carla.
		List<Funcionario> pagina = loc.findRecords("", "f.dsNome", 2, 1);
		assertEquals(2, pagina.size());
		assertEquals("Bruno", pagina.get(0).dsNome);
		assertEquals("Carla", pagina.get(1).dsNome);
	}

	@Test
	public void agrupaComExpressoes() throws Exception {
		// Ordered by department, the second group is RH: 2 people, 3000 + 3500 = 6500.00.
		List<Folha> folhas = new Localizador<Folha>(Folha.class).findRecords(null, "idDepartamento", 10);
		assertEquals(2, folhas.size());
		assertEquals(Integer.valueOf(2), folhas.get(1).idDepartamento);
		assertEquals(2L, folhas.get(1).qtFuncionarios);
		assertEquals(new BigDecimal("6500.00"), folhas.get(1).vlTotal);
	}

	@Test
	public void exibeComandoSimplesOuHumanizado() throws Exception {
		Localizador<Funcionario> loc = new Localizador<Funcionario>(Funcionario.class);
		String select = "SELECT f.idDepartamento, f.nrMatricula, f.dsNome, f.vlSalario,"
				+ " d.sgDepartamento AS sigla FROM Funcionarios f"
				+ " INNER JOIN Departamentos d ON d.idDepartamento = f.idDepartamento";
		// Nothing is printed until showCommands is called.
		assertEquals("", BancoDeTeste.saidaDe(() -> loc.findByPK(2, 1)));

		loc.showCommands();
		assertEquals(select + " WHERE f.idDepartamento = ? AND f.nrMatricula = ?",
				BancoDeTeste.saidaDe(() -> loc.findByPK(2, 1)).trim());

		loc.humanize();
		// Humanized output inlines values: the string quoted, limit and offset bare.
		assertEquals(select + " WHERE d.sgDepartamento = 'RH' ORDER BY f.dsNome LIMIT 1 OFFSET 0",
				BancoDeTeste.saidaDe(() -> loc.findRecords("d.sgDepartamento = ?", "f.dsNome", 1, 0, "RH")).trim());
	}

	@Test(expected = AcessoSGBDException.class)
	public void recusaClasseSemTableName() throws Exception {
		new Localizador<SemTabela>(SemTabela.class).findRecords();
	}

}
