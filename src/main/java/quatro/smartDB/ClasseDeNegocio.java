/*
 * Declares six hooks, called with a database connection and a record before or after an insert,
 * update or delete; each hook may throw AcessoSGBDException.
 */
package quatro.smartDB;

import br.sytarex.acessoSGBD.AcessoSGBDException;
import br.sytarex.acessoSGBD.ConexaoComBD;

public interface ClasseDeNegocio
{
    /**
     * The record is typed Object, so implementations must cast it to the class they handle.
     */
    public void beforeInsert(ConexaoComBD cnx, Object registro) throws AcessoSGBDException;
    public void beforeUpdate(ConexaoComBD cnx, Object registro) throws AcessoSGBDException;
    public void beforeDelete(ConexaoComBD cnx, Object registro) throws AcessoSGBDException;
    
    public void afterInsert(ConexaoComBD cnx, Object registro) throws AcessoSGBDException;
    public void afterUpdate(ConexaoComBD cnx, Object registro) throws AcessoSGBDException;
    public void afterDelete(ConexaoComBD cnx, Object registro) throws AcessoSGBDException;
}
