/*
 * Test helpers: run a SQL text on a pooled connection, released afterwards, and capture what an
 * action prints.
 */
package br.sytarex.acessoSGBD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Apoio dos testes: SQL direto numa conexao do pool e captura do System.out.
 */
class BancoDeTeste {

	interface Acao {
		void executa() throws Exception;
	}

	static void executa(String sql) throws Exception {
		ConexaoComBD cnx = PoolDeConexoes.getConexao();
		try {
			cnx.getConnection().createStatement().execute(sql);
		} finally {
			cnx.libera();
		}
	}

	static String saidaDe(Acao acao) throws Exception {
		PrintStream original = System.out;
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		// Autoflush stream; System.out is restored in finally even when the action throws, and the
		// text is returned only on success.
		System.setOut(new PrintStream(saida, true));
		try {
			acao.executa();
		} finally {
			System.setOut(original);
		}
		return saida.toString();
	}

}
