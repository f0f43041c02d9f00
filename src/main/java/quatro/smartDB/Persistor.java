package quatro.smartDB;

import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import br.sytarex.acessoSGBD.AcessoSGBDException;
import br.sytarex.acessoSGBD.AutoIncrement;
import br.sytarex.acessoSGBD.ConexaoComBD;
import br.sytarex.acessoSGBD.PoolDeConexoes;

/***
 * Insere, altera e exclui registros da tabela mapeada, executando os ganchos da ClasseDeNegocio
 */
public class Persistor {

	private Mapeamento mapa;
	private ConexaoComBD cnx;
	private ClasseDeNegocio classeDeNegocio = new ClasseDeNegocioImplementation();

	public Persistor(Class<?> ref) throws AcessoSGBDException {
		this(ref, null);
	}

	/**
	 * With a connection given, every statement and hook uses it; with null, each call borrows one
	 * from PoolDeConexoes.
	 */
	public Persistor(Class<?> ref, ConexaoComBD cnx) throws AcessoSGBDException {
		this.mapa = new Mapeamento(ref);
		mapa.getTabela();
		this.cnx = cnx;
	}

	public void setClasseDeNegocio(ClasseDeNegocio classeDeNegocio) {
		this.classeDeNegocio = classeDeNegocio;
	}

	/**
	 * Inserts the own-table columns but the @AutoIncrement one, which is set from the generated key.
	 */
	public void insert(Object registro) throws AcessoSGBDException {
		List<Field> campos = colunas();
		Field auto = null;
		for (Field f : campos) {
			if (f.isAnnotationPresent(AutoIncrement.class)) {
				auto = f;
			}
		}
		campos.remove(auto);
		String sql = "INSERT INTO " + mapa.tabela.name() + " (" + String.join(", ", nomes(campos))
				+ ") VALUES (" + String.join(", ", Collections.nCopies(campos.size(), "?")) + ")";
		executa(ClasseDeNegocio::beforeInsert, sql, registro, campos, auto, ClasseDeNegocio::afterInsert);
	}

	/**
	 * Sets the non-key columns where the @PrimaryKey columns match.
	 */
	public void update(Object registro) throws AcessoSGBDException {
		List<Field> chaves = mapa.chaves(null);
		List<Field> campos = colunas();
		campos.removeAll(chaves);
		String sql = "UPDATE " + mapa.tabela.name() + " SET " + Mapeamento.iguala(nomes(campos), ", ")
				+ " WHERE " + Mapeamento.iguala(nomes(chaves), " AND ");
		campos.addAll(chaves);
		executa(ClasseDeNegocio::beforeUpdate, sql, registro, campos, null, ClasseDeNegocio::afterUpdate);
	}

	public void delete(Object registro) throws AcessoSGBDException {
		List<Field> chaves = mapa.chaves(null);
		String sql = "DELETE FROM " + mapa.tabela.name() + " WHERE "
				+ Mapeamento.iguala(nomes(chaves), " AND ");
		executa(ClasseDeNegocio::beforeDelete, sql, registro, chaves, null, ClasseDeNegocio::afterDelete);
	}

	/**
	 * The own-table columns, in declaration order.
	 */
	private List<Field> colunas() {
		List<Field> colunas = new ArrayList<Field>();
		for (Field f : mapa.campos) {
			if (Mapeamento.daTabela(f)) {
				colunas.add(f);
			}
		}
		return colunas;
	}

	private static List<String> nomes(List<Field> campos) {
		List<String> nomes = new ArrayList<String>();
		for (Field f : campos) {
			nomes.add(Mapeamento.nomeColuna(f));
		}
		return nomes;
	}

	private interface Gancho {
		void executa(ClasseDeNegocio classe, ConexaoComBD cnx, Object registro) throws AcessoSGBDException;
	}

	/**
	 * Runs antes, the statement with the fields' values as parameters, then depois, all on one
	 * connection; when auto is given, it is set from the generated key.
	 */
	private void executa(Gancho antes, String sql, Object registro, List<Field> campos, Field auto,
			Gancho depois) throws AcessoSGBDException {
		ConexaoComBD c = cnx != null ? cnx : PoolDeConexoes.getConexao();
		try {
			antes.executa(classeDeNegocio, c, registro);
			try (PreparedStatement ps = c.getConnection().prepareStatement(sql,
					auto == null ? Statement.NO_GENERATED_KEYS : Statement.RETURN_GENERATED_KEYS)) {
				Object[] valores = new Object[campos.size()];
				for (int i = 0; i < valores.length; i++) {
					valores[i] = campos.get(i).get(registro);
				}
				Mapeamento.atribui(ps, valores);
				ps.executeUpdate();
				if (auto != null) {
					ResultSet rs = ps.getGeneratedKeys();
					if (rs.next()) {
						Mapeamento.carrega(registro, auto, rs, rs.findColumn(Mapeamento.nomeColuna(auto)));
					}
				}
			}
			depois.executa(classeDeNegocio, c, registro);
		} catch (SQLException | IllegalAccessException e) {
			throw new AcessoSGBDException(e);
		} finally {
			if (cnx == null) {
				c.libera();
			}
		}
	}

}
