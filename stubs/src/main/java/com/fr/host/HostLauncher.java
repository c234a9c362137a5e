/*
 * Stand-in for FineReport, the host: its launcher. It reads plugin.xml and registers what it names, opens a new
 * template as the designer's current one, evaluates one formula in cell A1 of it, prints the cell's result and
 * serves on 127.0.0.1 a page holding that result with the registered CSS, and the plugin's URL aliases.
 * Settings: -Dplugin.xml (default plugin.xml) and -Dhost.port (default 8075).
 */
package com.fr.host;

import com.fr.base.io.BaseBook;
import com.fr.decision.fun.HttpHandler;
import com.fr.decision.fun.impl.AbstractHttpHandlerProvider;
import com.fr.decision.fun.impl.AbstractURLAliasProvider;
import com.fr.decision.webservice.url.alias.URLAlias;
import com.fr.design.mainframe.JTemplate;
import com.fr.file.HistoryTemplateListCache;
import com.fr.general.CommonIOUtils;
import com.fr.general.FArray;
import com.fr.general.IOUtils;
import com.fr.locale.InterProviderFactory;
import com.fr.plugin.manage.PluginManager;
import com.fr.script.AbstractFunction;
import com.fr.script.Calculator;
import com.fr.stable.ColumnRow;
import com.fr.stable.fun.impl.AbstractCssFileHandler;
import com.fr.stable.fun.impl.AbstractFunctionDefContainer;
import com.fr.stable.fun.impl.AbstractLocaleFinder;
import com.fr.stable.script.FunctionDef;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class HostLauncher {
    private static final String ALIAS_PREFIX = "/webroot/decision/url";
    private static final String FILE_PATH = "/webroot/decision/file";

    private final List<AbstractFunctionDefContainer> functionGroups = new ArrayList<>();
    private final List<HttpHandler> handlers = new ArrayList<>();
    private final Map<String, String> aliases = new HashMap<>();
    private final List<String> cssPaths = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        HostLauncher host = new HostLauncher();
        host.load(new File(System.getProperty("plugin.xml", "plugin.xml")));
        host.openTemplate();
        Object result;
        try {
            result = host.evaluate(String.join(" ", args));
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
            System.exit(1);
            return;
        }
        System.out.println(result);
        Server server = host.serve(Integer.getInteger("host.port", 8075), String.valueOf(result));
        System.out.println("Serving the cell's page at " + server.getURI());
        server.join();
    }

    /**
     * Registers the plugin's active state and the extensions its plugin.xml names.
     */
    public void load(File pluginXml) throws Exception {
        Document plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pluginXml);
        PluginManager.register(text(plugin, "id"), "yes".equals(text(plugin, "active")));
        for (AbstractLocaleFinder finder : extensions(plugin, "LocaleFinder", AbstractLocaleFinder.class)) {
            InterProviderFactory.registerFinder(finder);
        }
        functionGroups.addAll(extensions(plugin, "FunctionDefContainer", AbstractFunctionDefContainer.class));
        for (AbstractHttpHandlerProvider provider : extensions(plugin, "HttpHandlerProvider", AbstractHttpHandlerProvider.class)) {
            handlers.addAll(Arrays.asList(provider.registerHandlers()));
        }
        for (AbstractURLAliasProvider provider : extensions(plugin, "URLAliasProvider", AbstractURLAliasProvider.class)) {
            for (URLAlias alias : provider.registerAlias()) {
                aliases.put(alias.getAlias(), alias.getPath());
            }
        }
        for (AbstractCssFileHandler css : extensions(plugin, "CssFileHandler", AbstractCssFileHandler.class)) {
            cssPaths.addAll(Arrays.asList(css.pathsForFiles()));
        }
    }

    public void openTemplate() {
        HistoryTemplateListCache.getInstance().setCurrentEditingTemplate(new JTemplate(new BaseBook()));
    }

    /**
     * Evaluates a formula such as FRCountUp(123456,500,100,20,100,"ffff00") in cell A1.
     *
     * @throws IllegalArgumentException when the text is no formula or names no registered function
     */
    public Object evaluate(String formula) throws Exception {
        FormulaReader reader = new FormulaReader(formula);
        AbstractFunction function = resolve(reader.name());
        function.setCalculator(new Calculator(ColumnRow.valueOf(0, 0)));
        return function.run(reader.list(')').toArray());
    }

    public AbstractFunction resolve(String name) throws Exception {
        StringBuilder known = new StringBuilder();
        for (AbstractFunctionDefContainer group : functionGroups) {
            known.append(" Group ").append(group.getGroupName()).append(':');
            for (FunctionDef def : group.getFunctionDefs()) {
                if (def.getName().equalsIgnoreCase(name)) {
                    return (AbstractFunction) Class.forName(def.getClassName()).getDeclaredConstructor().newInstance();
                }
                known.append(' ').append(def.getName());
            }
        }
        throw new IllegalArgumentException("Unknown function " + name + "." + known);
    }

    public Server serve(int port, String cellHtml) throws Exception {
        Server server = new Server(new InetSocketAddress("127.0.0.1", port));
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
                dispatch(req, res, cellHtml);
            }
        }), "/*");
        server.setHandler(context);
        server.start();
        return server;
    }

    private void dispatch(HttpServletRequest req, HttpServletResponse res, String cellHtml) throws ServletException, IOException {
        String path = req.getRequestURI();
        if (path.startsWith(ALIAS_PREFIX + "/")) {
            String target = aliases.get(path.substring(ALIAS_PREFIX.length()));
            for (HttpHandler handler : handlers) {
                if (handler.getPath().equals(target) && handler.getMethod().name().equals(req.getMethod())) {
                    try {
                        handler.handle(req, res);
                    } catch (Exception e) {
                        throw new ServletException(e);
                    }
                    return;
                }
            }
        } else if (path.equals(FILE_PATH) && cssPaths.contains(req.getParameter("path"))) {
            res.setContentType("text/css;charset=UTF-8");
            CommonIOUtils.copyBinaryTo(IOUtils.readResource(req.getParameter("path")), res.getOutputStream());
            return;
        } else if (path.equals("/")) {
            StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"UTF-8\">");
            for (String css : cssPaths) {
                page.append("<link rel=\"stylesheet\" href=\"").append(FILE_PATH).append("?path=").append(css).append("\">");
            }
            res.setContentType("text/html;charset=UTF-8");
            res.getWriter().write(page.append("</head><body>").append(cellHtml).append("</body></html>").toString());
            return;
        }
        res.sendError(HttpServletResponse.SC_NOT_FOUND);
    }

    private static String text(Document plugin, String tag) {
        return plugin.getElementsByTagName(tag).item(0).getTextContent().trim();
    }

    private static <T> List<T> extensions(Document plugin, String tag, Class<T> type) throws Exception {
        List<T> extensions = new ArrayList<>();
        NodeList nodes = plugin.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            String className = nodes.item(i).getAttributes().getNamedItem("class").getNodeValue();
            extensions.add(type.cast(Class.forName(className).getDeclaredConstructor().newInstance()));
        }
        return extensions;
    }

    /**
     * Reads a formula as a user types it in a cell: a name, then arguments that are texts in double quotes,
     * whole numbers or [...] arrays.
     */
    private static class FormulaReader {
        private final String text;
        private int pos;

        FormulaReader(String text) {
            this.text = text.trim().startsWith("=") ? text.trim().substring(1) : text.trim();
        }

        String name() {
            int open = text.indexOf('(');
            if (open < 0 || !text.endsWith(")")) {
                throw new IllegalArgumentException("Not a formula: " + text);
            }
            pos = open + 1;
            return text.substring(0, open).trim();
        }

        List<Object> list(char close) {
            List<Object> items = new ArrayList<>();
            if (skipSpaces() == close) {
                pos++;
                return items;
            }
            items.add(value());
            while (skipSpaces() == ',') {
                pos++;
                items.add(value());
            }
            if (pos >= text.length() || text.charAt(pos++) != close) {
                throw new IllegalArgumentException("Expected '" + close + "' at " + pos + " in " + text);
            }
            return items;
        }

        /**
         * Unlike FineReport's formula engine, which also accepts decimals, nested function calls
         * and cell references as arguments, this reader accepts only quoted texts, [...] arrays
         * and whole numbers with an optional leading minus. For "1.5" it reads 1, stops at the
         * dot, and list then throws "Expected ')'". A leading letter, as in ABS(1), gives
         * "Unexpected 'A'".
         */
        private Object value() {
            char first = skipSpaces();
            if (first == '"') {
                int end = text.indexOf('"', pos + 1);
                String value = text.substring(pos + 1, end);
                pos = end + 1;
                return value;
            }
            if (first == '[') {
                pos++;
                return new FArray(list(']').toArray());
            }
            int start = pos;
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || (pos == start && text.charAt(pos) == '-'))) {
                pos++;
            }
            if (start == pos) {
                throw new IllegalArgumentException("Unexpected '" + first + "' at " + pos + " in " + text);
            }
            // Unlike the host, which handles large numbers, this stub throws NumberFormatException
            // for a value outside the int range, such as 3000000000, and for a lone "-". That
            // exception is an IllegalArgumentException, so main prints its message and exits with
            // 1.
            return Integer.valueOf(text.substring(start, pos));
        }

        private char skipSpaces() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
            return pos < text.length() ? text.charAt(pos) : ')';
        }
    }
}
