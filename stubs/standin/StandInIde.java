/* Stand-in for the IDE (the IntelliJ Platform host program): it loads the plug-in through its plugin.xml, as the IDE would. */
package standin;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileTypes.FileTypes;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManagerListener;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowFactory;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Usage: StandInIde projectFolder [file]. Shows the file in an editor beside the plug-in's tool windows. */
public final class StandInIde {
    private StandInIde() {
    }

    public static void main(String[] args) throws Exception {
        File folder = new File(args[0]).getAbsoluteFile();
        String text = args.length > 1 ? Files.readString(new File(args[1]).toPath()) : "";
        SwingUtilities.invokeAndWait(() -> {
            try {
                showWindow(folder, text);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static void showWindow(File folder, String text) throws Exception {
        Project project = openProject(folder);
        EditorFactory editorFactory = EditorFactory.getInstance();
        Editor editor = editorFactory.createEditor(editorFactory.createDocument(text), project, FileTypes.PLAIN_TEXT, false);
        FileEditorManager.getInstance(project).setSelectedTextEditor(editor);

        JTabbedPane toolWindows = new JTabbedPane();
        for (Map.Entry<String, ToolWindow> toolWindow : createToolWindows(project).entrySet()) {
            toolWindows.addTab(toolWindow.getKey(), toolWindow.getValue().getContentManager().getComponent());
        }
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(toolsMenu(project));

        JFrame frame = new JFrame(project.getName());
        frame.setJMenuBar(menuBar);
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, editor.getComponent(), toolWindows);
        frame.add(splitPane);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(1400, 800);
        // The editor gets a third of the width, with or without a file, so there is a caret to place.
        splitPane.setDividerLocation(frame.getWidth() / 3);
        frame.setVisible(true);
    }

    /** Opens the folder as a project: creates its .idea if missing, registers the project services, tells the listeners. */
    public static Project openProject(File folder) throws Exception {
        new File(folder, ".idea").mkdirs();
        List<Class<?>> services = new ArrayList<>();
        for (Element service : elements("projectService")) {
            services.add(Class.forName(service.getAttribute("serviceImplementation")));
        }
        Project project = new Project(folder.getName(), folder.getPath(), services);
        // Only listeners on the ProjectManagerListener topic are used here; each is created anew
        // and its projectOpened runs at once on this thread, before any tool window or menu
        // exists.
        for (Element listener : elements("listener")) {
            if (ProjectManagerListener.class.getName().equals(listener.getAttribute("topic"))) {
                ((ProjectManagerListener) instance(listener.getAttribute("class"))).projectOpened(project);
            }
        }
        return project;
    }

    /** Each registered tool window by its id, filled by its factory. */
    public static Map<String, ToolWindow> createToolWindows(Project project) throws Exception {
        Map<String, ToolWindow> toolWindows = new LinkedHashMap<>();
        // Every tool window is built here at start-up, whereas the IDE calls
        // createToolWindowContent only when a tool window is first shown.
        for (Element element : elements("toolWindow")) {
            ToolWindow toolWindow = new ToolWindow();
            ((ToolWindowFactory) instance(element.getAttribute("factoryClass"))).createToolWindowContent(project, toolWindow);
            toolWindows.put(element.getAttribute("id"), toolWindow);
        }
        return toolWindows;
    }

    private static JMenu toolsMenu(Project project) throws Exception {
        JMenu menu = new JMenu("Tools");
        // Every action goes into one Tools menu, whatever group plugin.xml places it in, and its
        // event carries only the project.
        for (Element element : elements("action")) {
            AnAction action = (AnAction) instance(element.getAttribute("class"));
            JMenuItem item = new JMenuItem(action.getTemplateText());
            item.addActionListener(e -> action.actionPerformed(new AnActionEvent(project)));
            menu.add(item);
        }
        return menu;
    }

    private static Object instance(String className) throws Exception {
        return Class.forName(className).getConstructor().newInstance();
    }

    private static List<Element> elements(String tag) throws Exception {
        // plugin.xml is read from the class path and parsed anew on each call.
        try (InputStream pluginXml = StandInIde.class.getResourceAsStream("/META-INF/plugin.xml")) {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pluginXml).getElementsByTagName(tag);
            List<Element> elements = new ArrayList<>();
            for (int i = 0; i < nodes.getLength(); i++) {
                elements.add((Element) nodes.item(i));
            }
            return elements;
        }
    }
}
