/*
 * Lazily created singleton pool that hands out the first free ConexaoComBD after marking it busy,
 * and opens and stores a new one when all are taken; a caller must call libera to return it.
 */
package br.sytarex.acessoSGBD;

import java.util.ArrayList;

public class PoolDeConexoes {

	private static PoolDeConexoes mySelf = null;

	private ArrayList<ConexaoComBD> conexoes = new ArrayList<ConexaoComBD>();

	private PoolDeConexoes() {

	}

	public static synchronized ConexaoComBD getConexao() throws AcessoSGBDException {
		if (mySelf == null) {
			mySelf = new PoolDeConexoes();
		}
		return mySelf.getConexaoBD();
	}

	private synchronized ConexaoComBD getConexaoBD() throws AcessoSGBDException {
		for (ConexaoComBD c : conexoes) {
			if (!c.isOcupada()) {
				c.reserva();
				return c;
			}
		}
		// Connections are never removed, so each request with no free connection grows the list by
		// one.
		ConexaoComBD c = new ConexaoComBD();
		c.reserva();
		conexoes.add(c);
		return c;
	}

}
