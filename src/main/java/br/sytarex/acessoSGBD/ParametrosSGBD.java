package br.sytarex.acessoSGBD;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.InvalidPropertiesFormatException;
import java.util.Properties;

public class ParametrosSGBD {

	/***
	 * Tipos de banco de dados
	 */
	public static enum TpBanco {
		POSTGRESQL, ORACLE, DB2
	};

	private static ParametrosSGBD mySelf;

	private Properties parametros = new Properties();

	private static String dirBase = null;

	private static File arqParametros = null;

	private static boolean exibeStatus = true;

	/**
	 * Load errors are printed and swallowed, so the instance can exist with no parameters.
	 */
	private ParametrosSGBD() {
		try {
			carregaParametros();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only POSTGRESQL is implemented; any other type throws.
	 */
	public void setTpBanco(TpBanco tpBanco) throws AcessoSGBDException {
		if (tpBanco != TpBanco.POSTGRESQL) {
			throw new AcessoSGBDException(
					"Acesso à bancos de dados diferentes de PostgreSQL ainda não implementado");
		}
	}

	/**
	 * Parameters are read only when this single instance is first created.
	 */
	public static synchronized ParametrosSGBD getInstance() {
		if (mySelf == null) {
			mySelf = new ParametrosSGBD();
		}
		return mySelf;
	}

	public void setParametro(String chave, String valor) {
		parametros.setProperty(chave, valor);
	}

	public String getParametro(String chave) {
		return parametros.getProperty(chave);
	}

	/***
	 * Seta o diretorio base onde se encontra o arquivo de parâmetros.
	 * 
	 * <pre>
	 * ParametrosSGBD.setDirBase("/sua/base/de/dados");
	 * </pre>
	 * 
	 * @param dirBase
	 */
	public static void setDirBase(String dirBase) {
		ParametrosSGBD.dirBase = dirBase;
	}

	/***
	 * Seta o arquivo XML de parâmetros. Utiliza {@link #setParameterFile(File, boolean)}
	 * com status = true
	 * 
	 * @param arqParametros
	 */
	public static void setParameterFile(File arqParametros) {
		ParametrosSGBD.setParameterFile(arqParametros, true);
	}

	/***
	 * Seta o arquivo XML de parâmetros e indica se a classe deve ou não enviar
	 * mensagens de status via System.out.println
	 * 
	 * @param arqParametros
	 */
	public static void setParameterFile(File arqParametros, boolean exibeStatus) {
		// The file must be set before the first getInstance() to be read. Once the instance exists
		// it is not reloaded, though later saves write to this file.
		ParametrosSGBD.arqParametros = arqParametros;
		ParametrosSGBD.exibeStatus = exibeStatus;
		ParametrosSGBD.getInstance();
	}

	/***
	 * Salva o Hashtable com os parâmetros
	 * 
	 * @throws IOException
	 */
	public void salvaParametros() throws IOException {
		// Any existing file is deleted and fully rewritten.
		File arqv = getArqParametros();
		if (arqv.exists()) {
			arqv.delete();
		}

		FileOutputStream fos = new FileOutputStream(arqv);

		try {
			parametros.storeToXML(fos, "Arquivo de Parametros Prog II");
		} finally {
			fos.close();
		}
	}

	/***
	 * Carrega o Hashtable com os parâmetros
	 * 
	 * @throws InvalidPropertiesFormatException
	 * @throws IOException
	 */
	public void carregaParametros() throws InvalidPropertiesFormatException,
			IOException {
		File arqv = getArqParametros();
		// A missing file loads nothing and prints no status.
		if (arqv.exists()) {
			FileInputStream fis = new FileInputStream(arqv);
			try {
				parametros.loadFromXML(fis);
			} finally {
				fis.close();
				// Runs in finally, so status prints even if the XML fails to parse.
				exibeStatusParametros();
			}
		}
	}

	/***
	 * Imprime o status da carga dos parametros
	 */
	private void exibeStatusParametros() {
		if (exibeStatus) {
			String msg = "\n . Arquivo de Parâmetros: "
					+ arqParametros.getAbsolutePath();
			System.out.println("\n--[ Inicializando ParametrosSGBD ]"
					+ replicate(msg.length()));
			System.out.println(msg);
			// Hashtable key order is unspecified, so lines may print in any order.
			Enumeration<Object> keys = parametros.keys();
			while (keys.hasMoreElements()) {
				String key = keys.nextElement().toString();
				// a senha do banco não é exibida
				String valor = "senhaMaster".equals(key) ? "****"
						: parametros.getProperty(key);
				System.out.println(" . " + key + ": " + valor);
			}
			System.out.println("----------------------------------"
					+ replicate(msg.length()));
		}
	}

	/***
	 * Replica o caracter hífen para formatação da exibição do status
	 * 
	 * @param length
	 * @return String
	 */
	private String replicate(int length) {
		// Appends one hyphen per character beyond 34; for example, 50 gives 16 hyphens and
		// anything up to 34 gives none.
		StringBuilder sb = new StringBuilder(length);
		length--;
		while (length > 33) {
			sb.append("-");
			length--;
		}
		return sb.toString();
	}

	private File getArqParametros() {
		// Resolved once and cached; a later setDirBase() has no effect.
		if (arqParametros == null) {
			String nomeArquivo = "/ParametrosSGBD.xml";
			if (dirBase != null) {
				if (!dirBase.endsWith("/")) {
					dirBase += "/";
				}
				nomeArquivo = dirBase + nomeArquivo;
			} else {
				// With no base directory, the file is looked up in the working directory.
				nomeArquivo = System.getProperty("user.dir") + nomeArquivo;
			}
			arqParametros = new File(nomeArquivo);
		}
		return arqParametros;
	}

	/***
	 * Indica se a classe deve ou não enviar mensagens de stato via
	 * System.out.println
	 * 
	 * @param exibeStatus
	 */
	public static void setExibeStatus(boolean exibeStatus) {
		ParametrosSGBD.exibeStatus = exibeStatus;
	}

}
