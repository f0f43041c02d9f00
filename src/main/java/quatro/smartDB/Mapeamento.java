package quatro.smartDB;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import br.sytarex.acessoSGBD.AcessoSGBDException;
import br.sytarex.acessoSGBD.AlternateKey;
import br.sytarex.acessoSGBD.ColumnName;
import br.sytarex.acessoSGBD.IgnoredField;
import br.sytarex.acessoSGBD.PrimaryKey;
import br.sytarex.acessoSGBD.TableName;

/**
 * Leitura das anotacoes de mapeamento de uma classe, comum a Finder e Persistor.
 */
class Mapeamento {

	final TableName tabela;

	/**
	 * Declared fields that are neither static nor @IgnoredField, in declaration order.
	 */
	final List<Field> campos = new ArrayList<Field>();

	private final Class<?> classe;

	Mapeamento(Class<?> classe) {
		this.classe = classe;
		this.tabela = classe.getAnnotation(TableName.class);
		for (Field f : classe.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers())
					&& !f.isAnnotationPresent(IgnoredField.class)) {
				f.setAccessible(true);
				campos.add(f);
			}
		}
	}

	/**
	 * The @TableName of the class; throws when it has none.
	 */
	TableName getTabela() throws AcessoSGBDException {
		if (tabela == null) {
			throw new AcessoSGBDException(classe.getName() + " sem @TableName");
		}
		return tabela;
	}

	static String nomeColuna(Field f) {
		ColumnName c = f.getAnnotation(ColumnName.class);
		return c == null ? f.getName() : c.value();
	}

	/**
	 * A column of the class's own table is named by a plain identifier, not d.x nor an expression.
	 */
	static boolean daTabela(Field f) {
		return nomeColuna(f).matches("[A-Za-z_][A-Za-z0-9_]*");
	}

	/**
	 * The column as the select names it: own columns qualified with the table's alias, if any.
	 */
	String coluna(Field f) {
		String alias = tabela.alias();
		return daTabela(f) && !alias.isEmpty() ? alias + "." + nomeColuna(f) : nomeColuna(f);
	}

	/**
	 * The @PrimaryKey fields when keyName is null, else those of @AlternateKey(keyName).
	 */
	List<Field> chaves(String keyName) {
		List<Field> chaves = new ArrayList<Field>();
		for (Field f : campos) {
			AlternateKey ak = f.getAnnotation(AlternateKey.class);
			if (keyName == null ? f.isAnnotationPresent(PrimaryKey.class)
					: ak != null && ak.keyName().equals(keyName)) {
				chaves.add(f);
			}
		}
		return chaves;
	}

	/**
	 * "c1 = ?" for each column, joined by separador.
	 */
	static String iguala(List<String> colunas, String separador) {
		StringBuilder sb = new StringBuilder();
		for (String c : colunas) {
			sb.append(sb.length() == 0 ? "" : separador).append(c).append(" = ?");
		}
		return sb.toString();
	}

	/**
	 * Binds prms in order; a plain java.util.Date, which the driver cannot type, goes as Timestamp.
	 */
	static void atribui(PreparedStatement ps, Object... prms) throws SQLException {
		for (int i = 0; i < prms.length; i++) {
			Object valor = prms[i];
			if (valor != null && valor.getClass() == Date.class) {
				valor = new Timestamp(((Date) valor).getTime());
			}
			ps.setObject(i + 1, valor);
		}
	}

	/**
	 * Sets the field from column i of the row, converting the value to the field's type.
	 */
	static void carrega(Object registro, Field f, ResultSet rs, int i)
			throws SQLException, IllegalAccessException {
		Class<?> tipo = MethodType.methodType(f.getType()).wrap().returnType();
		Object valor = rs.getObject(i);
		if (valor != null && !tipo.isInstance(valor)) {
			valor = rs.getObject(i, tipo);
		}
		if (valor != null || !f.getType().isPrimitive()) {
			f.set(registro, valor);
		}
	}

}
