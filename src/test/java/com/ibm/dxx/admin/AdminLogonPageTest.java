/*
 * Drives the logon page with JUnit, both inside a MainAdminGuide and on its own under an
 * AbstractAdminGuide whose message methods only record into the infos and errors vectors. Each
 * test starts and ends with profile.txt in the working directory deleted, so the profile lines a
 * test reads back are the ones the page wrote. The database folder is a fresh temporary directory,
 * set once for the class as a system property. The profile is read as lines in groups of three per
 * remembered entry: URL, user ID and driver.
 */
package com.ibm.dxx.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.dxx.common.Resources;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Log on through the main guide, and the profile of remembered URLs the logon page keeps.
 */
public class AdminLogonPageTest {
	private static final String DRIVER = "COM.ibm.db2.jdbc.app.DB2Driver";
	private static final File PROFILE = new File("profile.txt");
	/**
	 * These record messages instead of showing dialogs; JUnit makes a new instance per test, so
	 * each test starts with both vectors empty.
	 */
	private final Vector infos = new Vector();
	private final Vector errors = new Vector();

	@BeforeClass
	public static void useATemporaryDatabaseFolder() throws Exception {
		// This is set before any test builds a guide, so every connection of the class goes under
		// the same temporary folder.
		System.setProperty("db2stub.dir", Files.createTempDirectory("db2stub").toString());
	}

	/**
	 * Running before and after each test keeps one test's profile from seeding the next.
	 */
	@Before
	@After
	public void removeTheProfile() {
		PROFILE.delete();
	}

	/** A guide that records its messages instead of showing them. */
	private AbstractAdminGuide guide() {
		return new AbstractAdminGuide(null, null, null, null, "test") {
			public void displayInformationMessage(String msg) { infos.addElement(msg); }
			public void displayErrorMessage(String msg) { errors.addElement(msg); }
			public void handleException(Exception exc) { errors.addElement(exc.toString()); }
		};
	}

	/**
	 * The file is read as raw lines, so the asserts compare entries three lines at a time.
	 */
	private static List profile() throws Exception {
		return Files.readAllLines(PROFILE.toPath());
	}

	@Test
	public void finishLogsOnAndTheTaskPageReplacesTheLogonPage() throws Exception {
		// Constructing the guide logs on with these values at once; only info and exception
		// messages are recorded here.
		MainAdminGuide mag = new MainAdminGuide("jdbc:db2:LOGON", DRIVER, "tester", "") {
			public void displayInformationMessage(String msg) { infos.addElement(msg); }
			public void handleException(Exception exc) { errors.addElement(exc.toString()); }
		};
		try {
			// A successful logon leaves the guide open with no errors and an info message naming
			// the database. The task page is the only page, and the profile holds this URL, user
			// and driver in that order.
			assertFalse(mag.done());
			assertEquals(errors.toString(), 0, errors.size());
			assertTrue(infos.toString(), infos.elementAt(0).toString().indexOf("LOGON") >= 0);
			assertSame(mag.getAdminTaskPage(), mag.getCurrentPage());
			assertEquals(1, mag.getPageCount());
			assertEquals(Arrays.asList("jdbc:db2:LOGON", "tester", DRIVER), profile());

			// Connect goes back to the logon page; Cancel there returns to the task page.
			((JButton)AdminPagesTest.find(mag.getAdminTaskPage().getMain(), JButton.class, 0)).doClick();
			// The task page's first button returns to the logon page, and cancel there goes back
			// to the task page without closing the guide.
			assertSame(mag.getAdminLogonPage(), mag.getCurrentPage());
			assertFalse(mag.cancel());
			assertSame(mag.getAdminTaskPage(), mag.getCurrentPage());
		}
		finally {
			// close runs even after a failed assert, so the connection does not outlive the test.
			mag.close();
		}
	}

	@Test
	public void theProfileKeepsTheLastFiveUrlsAndFillsTheFieldsOfTheChosenOne() throws Exception {
		// Five entries of three lines each, DB1 first, fill the profile to fifteen lines before
		// the page reads it.
		Vector lines = new Vector();
		for (int i = 1; i <= 5; i++)
			lines.addAll(Arrays.asList("jdbc:db2:DB" + i, "user" + i, "driver" + i));
		Files.write(PROFILE.toPath(), lines);

		AdminLogonPage page = new AdminLogonPage(guide());
		JComboBox urlCB = (JComboBox)AdminPagesTest.find(page.getMain(), JComboBox.class, 0);
		JTextField useridTF = (JTextField)AdminPagesTest.find(page.getMain(), JTextField.class, 0);
		JTextField driverTF = (JTextField)AdminPagesTest.find(page.getMain(), JTextField.class, 1);
		// The fields start with the first entry's values.
		assertEquals("user1", useridTF.getText());
		assertEquals(5, urlCB.getItemCount());

		urlCB.setSelectedIndex(2);
		// Index 2 is the third entry, so DB3's user ID and driver fill the fields.
		assertEquals("user3", useridTF.getText());
		assertEquals("driver3", driverTF.getText());

		// A new URL goes in front, and the oldest one is dropped.
		urlCB.setSelectedItem("jdbc:db2:NEWDB");
		useridTF.setText("newuser");
		driverTF.setText(DRIVER);
		assertTrue(errors.toString(), page.processLogonButton());
		List saved = profile();
		assertEquals(15, saved.size());
		assertEquals(Arrays.asList("jdbc:db2:NEWDB", "newuser", DRIVER), saved.subList(0, 3));
		assertEquals("jdbc:db2:DB4", saved.get(12));
		assertEquals(5, urlCB.getItemCount());
		// The list is in the profile's order, so a remembered URL fills in its own user ID.
		urlCB.setSelectedItem("jdbc:db2:DB1");
		assertEquals("user1", useridTF.getText());

		// A known URL keeps its place and takes the new user ID.
		urlCB.setSelectedItem("jdbc:db2:DB2");
		useridTF.setText("other");
		driverTF.setText(DRIVER);
		assertTrue(errors.toString(), page.processLogonButton());
		assertEquals(Arrays.asList("jdbc:db2:DB2", "other", DRIVER), profile().subList(6, 9));
	}

	@Test
	public void aBadUrlIsReportedAndNotRemembered() throws Exception {
		AbstractAdminGuide g = guide();
		AdminLogonPage page = new AdminLogonPage(g);
		((JComboBox)AdminPagesTest.find(page.getMain(), JComboBox.class, 0)).setSelectedItem("jdbc:nosuch:X");
		// processLogonButton returns false when the logon fails, and exactly one error is
		// recorded.
		assertFalse(page.processLogonButton());
		assertEquals(1, errors.size());
		assertTrue(page.getErrorMessage(), page.getErrorMessage().startsWith(Resources.DXXA003E));
		// No database object is kept and no profile is written, so nothing of the failed URL
		// survives.
		assertTrue(g.getDbo() == null);
		assertFalse(PROFILE.exists());
	}
}
