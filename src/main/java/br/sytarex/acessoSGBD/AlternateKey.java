/*
 * Runtime-retained annotation naming an alternate key through its keyName value.
 */
package br.sytarex.acessoSGBD;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AlternateKey {
	
	String keyName();

}
