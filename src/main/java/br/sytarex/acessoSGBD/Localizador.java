/*
 * Typed front end over Finder for one entity class: every method forwards to the single Finder
 * built in the constructor, so display flags set through setHumanized, showCommand, humanize,
 * showCommands or hideCommands stay in force for later searches on the same instance.
 * Single-record lookups return the record or null, and list lookups return Finder's loadAll result
 * unchanged.
 */
package br.sytarex.acessoSGBD;

import java.util.List;

import quatro.smartDB.Finder;

public class Localizador<T> {

	private Finder<T> finder;

	public Localizador(Class<T> objRef) {
		this.finder = new Finder<T>(objRef);
	}

	/**
	 * Returns null when findById reports false; otherwise returns the record Finder holds after
	 * the lookup, which getRecord also exposes later.
	 */
	public T findByPK(Object... keys) throws AcessoSGBDException {
		if (finder.findById(keys)) {
			return finder.getRegistro();
		} else {
			return null;
		}
	}

	public void setHumanized(boolean human) {
		finder.setHumanized(human);
	}

	public void showCommand(boolean show) {
		finder.setShowCommand(show);
	}

	public boolean isHumanized() {
		return finder.isHumanized();
	}

	public boolean isShowCommand() {
		return finder.isShowCommand();
	}

	public void humanize() {
		finder.humanize();
	}

	public void showCommands() {
		finder.showCommands();
	}

	public void hideCommands() {
		finder.hideCommands();
	}

	public boolean isFound() {
		return finder.isFound();
	}

	public T getRecord() {
		return finder.getRegistro();
	}

	/**
	 * Same null-on-miss contract as findByPK, but the match uses the named alternate key instead
	 * of the primary key.
	 */
	public T findByAlternateKey(String alternateKeyName, Object... keys)
			throws AcessoSGBDException {
		if (finder.findByAlternateKey(alternateKeyName, keys)) {
			return finder.getRegistro();
		}
		return null;
	}

	public List<T> findRecords() throws AcessoSGBDException {
		return finder.loadAll();
	}

	public List<T> findRecords(String clausulaWhere) throws AcessoSGBDException {
		return finder.loadAll(clausulaWhere);
	}

	public List<T> findRecords(String clausulaWhere, Object... prms)
			throws AcessoSGBDException {
		return finder.loadAll(clausulaWhere, prms);
	}

	public List<T> findRecords(String clausulaWhere, String orderBy,
			Integer limit, Object... prms) throws AcessoSGBDException {
		// Argument order differs from Finder's: limit moves to the front, ahead of the where
		// clause and order by.
		return finder.loadAll(limit, clausulaWhere, orderBy, prms);
	}

	public List<T> findRecords(String clausulaWhere, String orderBy,
			Integer limit, Integer offset, Object... prms)
			throws AcessoSGBDException {
		// Offset follows limit, and both go before the where clause when passed on to Finder.
		return finder.loadAll(limit, offset, clausulaWhere, orderBy, prms);
	}

}
