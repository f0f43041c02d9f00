/*
 * Checked exception that the access classes throw, carrying either a message or a wrapped cause.
 */
package br.sytarex.acessoSGBD;

public class AcessoSGBDException extends Exception {

	private static final long serialVersionUID = -8230448251659542057L;

	public AcessoSGBDException(String msg) {
		super(msg);
	}

	public AcessoSGBDException(Exception e) {
		super(e);
	}

}
