package br.sytarex.acessoSGBD;

/***
 * Classe que define uma persistencia com o banco de dados
 */
public class Persistor extends quatro.smartDB.Persistor {

	/**
	 * Both constructors only delegate; the second uses the given connection.
	 */
	public Persistor(Class<?> ref) throws AcessoSGBDException {
		super(ref);
	}

	public Persistor(Class<?> ref, ConexaoComBD cnx)
			throws AcessoSGBDException {
		super(ref, cnx);
	}

}
