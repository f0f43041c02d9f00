/*
 * Servlet that the container loads at startup; its init looks for ParametrosSGBD.xml under WEB-INF
 * and, if the file exists, passes it to ParametrosSGBD as the parameter file.
 */
package quatro.smartDB;

import br.sytarex.acessoSGBD.ParametrosSGBD;

import java.io.File;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;

/**
 * Servlet Inicializador do Módulo: inicializa a comunicao com o SGBD
 */
@WebServlet(urlPatterns = {"/SDOIGNQEADKGNKSDJBGKSD"}, loadOnStartup = 1)
public class InitServlet  extends HttpServlet
{
    private static final long serialVersionUID = -2571138639162898346L;

    public InitServlet () { super(); }
    
    @Override
    public void init(ServletConfig config) throws ServletException 
    {
        // Runs first so that the inherited getServletConfig returns this config.
        super.init(config);
        
        File arquivo = new File(config.getServletContext().getRealPath("/WEB-INF")+"/ParametrosSGBD.xml");
        // If the file is missing, nothing is set and startup goes on without error.
        if (arquivo.exists()) ParametrosSGBD.setParameterFile(arquivo);
    }
    
}
