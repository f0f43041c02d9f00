/*
 * Implements all six record hooks with empty bodies, so each call returns at once without using
 * the connection or record and throws nothing.
 */
package quatro.smartDB;

import br.sytarex.acessoSGBD.AcessoSGBDException;
import br.sytarex.acessoSGBD.ConexaoComBD;

/**
 * Subclasses can extend this class and override only the hooks they need instead of writing all
 * six.
 */
public class ClasseDeNegocioImplementation implements ClasseDeNegocio {

    public void beforeInsert(ConexaoComBD cnx, Object registro) throws AcessoSGBDException {
    }

    public void beforeUpdate(ConexaoComBD cnx, Object registro) throws AcessoSGBDException {
    }

    public void beforeDelete(ConexaoComBD cnx, Object registro) throws AcessoSGBDException {
    }

    public void afterInsert(ConexaoComBD cnx, Object registro) throws AcessoSGBDException {
    }

    public void afterUpdate(ConexaoComBD cnx, Object registro) throws AcessoSGBDException {
    }

    public void afterDelete(ConexaoComBD cnx, Object registro) throws AcessoSGBDException {
    }
    
}
