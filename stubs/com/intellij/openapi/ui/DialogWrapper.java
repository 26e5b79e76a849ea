/* Stand-in for the IntelliJ Platform API (the host program, which no registry here serves): only what the plug-in calls. */
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.List;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * A real dialog window holding createCenterPanel, with a line under it for the first validation message.
 * The stand-in makes no OK/Cancel row: the plug-in's dialogs ask for none. Closing the window or Escape
 * runs doCancelAction.
 */
public abstract class DialogWrapper {
    public enum IdeModalityType { IDE, PROJECT, MODELESS }

    private final JDialog dialog;
    private final JLabel validationLabel = new JLabel();

    protected DialogWrapper(Project project, Component parentComponent, boolean canBeParent,
                            IdeModalityType ideModalityType, boolean createSouth) {
        dialog = new JDialog(parentComponent == null ? null : SwingUtilities.getWindowAncestor(parentComponent),
            ideModalityType == IdeModalityType.MODELESS ? Dialog.ModalityType.MODELESS : Dialog.ModalityType.APPLICATION_MODAL);
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                doCancelAction();
            }
        });
        dialog.getRootPane().registerKeyboardAction(e -> doCancelAction(),
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        validationLabel.setForeground(Color.RED);
    }

    protected abstract JComponent createCenterPanel();

    protected void init() {
        dialog.getContentPane().add(createCenterPanel(), BorderLayout.CENTER);
        dialog.getContentPane().add(validationLabel, BorderLayout.SOUTH);
    }

    public String getTitle() {
        return dialog.getTitle();
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void show() {
        dialog.pack();
        dialog.setLocationRelativeTo(dialog.getOwner());
        dialog.setVisible(true);
        JComponent focused = getPreferredFocusedComponent();
        if (focused != null) {
            focused.requestFocusInWindow();
        }
    }

    public boolean isVisible() {
        return dialog.isVisible();
    }

    public JRootPane getRootPane() {
        return dialog.getRootPane();
    }

    public void doCancelAction() {
        dispose();
    }

    public void dispose() {
        dialog.dispose();
    }

    protected String getDimensionServiceKey() {
        return null;
    }

    public JComponent getPreferredFocusedComponent() {
        return null;
    }

    /** Shows the first message of doValidateAll under the dialog's panel, or clears it. */
    protected void initValidation() {
        List<ValidationInfo> infos = doValidateAll();
        validationLabel.setText(infos.isEmpty() ? "" : infos.get(0).message);
    }

    protected List<ValidationInfo> doValidateAll() {
        return Collections.emptyList();
    }
}
