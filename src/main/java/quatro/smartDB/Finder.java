/*
 * Loads rows of the table mapped on T into new instances of T. Every public lookup ends in
 * consulta, which builds a SELECT from the mapped fields and the class's join and group-by
 * annotations, binds the values, runs it on a connection borrowed from PoolDeConexoes and fills
 * one object per row by column position. findById and findByAlternateKey also keep the first row
 * in registro and set found, which the getters then report; loadAll leaves both untouched.
 * showCommand and humanized only decide whether and how the command is printed before it runs.
 */
package quatro.smartDB;

import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.sytarex.acessoSGBD.AcessoSGBDException;
import br.sytarex.acessoSGBD.ColumnAlias;
import br.sytarex.acessoSGBD.ConexaoComBD;
import br.sytarex.acessoSGBD.GroupBy;
import br.sytarex.acessoSGBD.JoinList;
import br.sytarex.acessoSGBD.JoinRule;
import br.sytarex.acessoSGBD.PoolDeConexoes;
import br.sytarex.acessoSGBD.TableName;

/***
 * Localiza registros da tabela mapeada em T pelas anotacoes de acessoSGBD
 */
public class Finder<T> {

	/**
	 * Each row becomes a new instance made by this class's no-argument constructor; a failure
	 * there comes back as AcessoSGBDException.
	 */
	private Class<T> classe;
	private Mapeamento mapa;
	private T registro;
	private boolean found = false;
	private boolean humanized = false;
	private boolean showCommand = false;

	public Finder(Class<T> classe) {
		this.classe = classe;
		// The field order of mapa fixes both the select list and the column positions read back.
		this.mapa = new Mapeamento(classe);
	}

	public boolean findById(Object... keys) throws AcessoSGBDException {
		// Keys go in the declaration order of the @PrimaryKey fields: with fields idDepartamento
		// then nrMatricula, findById(2, 1) binds 2 and 1.
		return findBy(mapa.chaves(null), keys);
	}

	public boolean findByAlternateKey(String keyName, Object... keys)
			throws AcessoSGBDException {
		return findBy(mapa.chaves(keyName), keys);
	}

	/**
	 * Keeps the first row whose key columns equal the keys, or null when none does.
	 */
	private boolean findBy(List<Field> chaves, Object... keys) throws AcessoSGBDException {
		List<String> colunas = new ArrayList<String>();
		for (Field f : chaves) {
			colunas.add(mapa.coluna(f));
		}
		// With two keys the condition reads f.idDepartamento = ? AND f.nrMatricula = ?; no LIMIT
		// is sent, so every match is read.
		List<T> lista = consulta(Mapeamento.iguala(colunas, " AND "), null, null, null, keys);
		registro = lista.isEmpty() ? null : lista.get(0);
		found = registro != null;
		return found;
	}

	public List<T> loadAll() throws AcessoSGBDException {
		return consulta(null, null, null, null);
	}

	public List<T> loadAll(String where) throws AcessoSGBDException {
		return consulta(where, null, null, null);
	}

	public List<T> loadAll(String where, Object... prms) throws AcessoSGBDException {
		return consulta(where, null, null, null, prms);
	}

	public List<T> loadAll(Integer limit, String where, String orderBy, Object... prms)
			throws AcessoSGBDException {
		return consulta(where, orderBy, limit, null, prms);
	}

	public List<T> loadAll(Integer limit, Integer offset, String where, String orderBy,
			Object... prms) throws AcessoSGBDException {
		return consulta(where, orderBy, limit, offset, prms);
	}

	/**
	 * Builds the select of T with the caller's where and orderBy as given; prms, limit and offset
	 * are bound as parameters. Null or empty parts are left out.
	 */
	private List<T> consulta(String where, String orderBy, Integer limit, Integer offset,
			Object... prms) throws AcessoSGBDException {
		TableName tabela = mapa.getTabela();
		StringBuilder sql = new StringBuilder("SELECT ");
		for (Field f : mapa.campos) {
			ColumnAlias ca = f.getAnnotation(ColumnAlias.class);
			// Rows are read by position, so an AS alias changes the command text but not which
			// field receives the value.
			sql.append(mapa.coluna(f)).append(ca == null ? "" : " AS " + ca.value()).append(", ");
		}
		sql.setLength(sql.length() - 2);
		acrescenta(sql, " FROM ", tabela.name());
		acrescenta(sql, " ", tabela.alias());
		JoinList jl = classe.getAnnotation(JoinList.class);
		JoinRule jr = classe.getAnnotation(JoinRule.class);
		// A JoinList wins over a lone JoinRule; with neither, no join is added.
		for (JoinRule j : jl != null ? jl.value() : jr != null ? new JoinRule[] { jr } : new JoinRule[0]) {
			sql.append(' ').append(j.type()).append(" JOIN ").append(j.tableName());
			acrescenta(sql, " ", j.alias());
			sql.append(" ON ").append(j.condition());
		}
		GroupBy gb = classe.getAnnotation(GroupBy.class);
		acrescenta(sql, " WHERE ", where);
		acrescenta(sql, " GROUP BY ", gb == null ? null : gb.value());
		acrescenta(sql, " ORDER BY ", orderBy);
		// Copied because Arrays.asList is fixed-size; values follow the ? order, the caller's prms
		// first, then limit, then offset.
		List<Object> valores = new ArrayList<Object>(Arrays.asList(prms));
		if (limit != null) {
			sql.append(" LIMIT ?");
			valores.add(limit);
		}
		if (offset != null) {
			sql.append(" OFFSET ?");
			valores.add(offset);
		}
		if (showCommand) {
			System.out.println(humanized ? humaniza(sql.toString(), valores) : sql);
		}

		ConexaoComBD cnx = PoolDeConexoes.getConexao();
		// The connection goes back to the pool in finally, also when preparing, binding or reading
		// fails.
		try (PreparedStatement ps = cnx.getConnection().prepareStatement(sql.toString())) {
			Mapeamento.atribui(ps, valores.toArray());
			ResultSet rs = ps.executeQuery();
			List<T> lista = new ArrayList<T>();
			while (rs.next()) {
				T reg = classe.getDeclaredConstructor().newInstance();
				for (int i = 0; i < mapa.campos.size(); i++) {
					// Field i gets column i + 1 because the select listed the fields in this same
					// order.
					Mapeamento.carrega(reg, mapa.campos.get(i), rs, i + 1);
				}
				lista.add(reg);
			}
			return lista;
		} catch (SQLException | ReflectiveOperationException e) {
			throw new AcessoSGBDException(e);
		} finally {
			cnx.libera();
		}
	}

	private static void acrescenta(StringBuilder sql, String clausula, String texto) {
		// Null and empty text both leave the clause out, so loadAll("") selects every row.
		if (texto != null && !texto.isEmpty()) {
			sql.append(clausula).append(texto);
		}
	}

	/**
	 * The command with each ? mark replaced by its value, strings and dates quoted.
	 */
	private static String humaniza(String sql, List<Object> valores) {
		StringBuilder sb = new StringBuilder();
		int n = 0;
		for (char c : sql.toCharArray()) {
			// A ? with no value left stays as is; values RH, 1, 0 turn = ? LIMIT ? OFFSET ? into =
			// 'RH' LIMIT 1 OFFSET 0.
			if (c == '?' && n < valores.size()) {
				Object v = valores.get(n++);
				sb.append(v == null || v instanceof Number || v instanceof Boolean ? v : "'" + v + "'");
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public T getRegistro() {
		return registro;
	}

	public boolean isFound() {
		return found;
	}

	public void setHumanized(boolean humanized) {
		this.humanized = humanized;
	}

	public boolean isHumanized() {
		return humanized;
	}

	/**
	 * Takes effect only while showCommand is on.
	 */
	public void humanize() {
		this.humanized = true;
	}

	public void setShowCommand(boolean showCommand) {
		this.showCommand = showCommand;
	}

	public boolean isShowCommand() {
		return showCommand;
	}

	public void showCommands() {
		this.showCommand = true;
	}

	public void hideCommands() {
		this.showCommand = false;
	}

}
