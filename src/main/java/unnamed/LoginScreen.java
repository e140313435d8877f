/*
 * A singleton login and registration screen. It holds login, password and confirm text fields, a
 * "remember" toggle and soft-key menu items, and dispatches integer menu ids through handleCommand
 * and handleAction. Each frame, update feeds the focused fields, slides the background toward
 * targetY and picks the soft-key commands, while handleInput moves selectedIndex and field focus.
 * The editing flag switches the form into registration mode, which adds the confirm field.
 * saveSession and loadSession store the credentials and flags in the "avlogin" record, and both
 * must use the same field order.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.CharDecoder;
import main.MainCanvas;
import main.GameMidlet;

public final class LoginScreen extends BaseScreen
{
	/**
	 * Created lazily by getInstance; saveSession and login read the fields through it rather than
	 * through this.
	 */
	public static LoginScreen instance;

	public MapUnit loginField;

	public MapUnit passwordField;

	public MapUnit confirmField;

	/**
	 * Selected row: 0 is the login field, 1 the password field, and 2 the remember row, or the
	 * confirm field while editing.
	 */
	private int selectedIndex;

	/**
	 * Y at which paintForm draws the background; update halves its gap to targetY each frame, so
	 * -50 toward 30 goes -10, 10, 20.
	 */
	private int scrollY;

	private int targetY;

	private MenuItem rememberItem;

	private MenuItem submitItem;

	private MenuItem backItem;

	/**
	 * When true, saveSession also stores the login and password; toggleRemember keeps
	 * rememberItem's label in step with it.
	 */
	private boolean rememberMe;

	private MenuItem defaultItem;

	/**
	 * Registration mode: the confirm field is updated, painted and focusable, and the right soft
	 * key becomes backItem.
	 */
	private boolean editing;

	/**
	 * Empty by default; when set, command 8 opens it instead of sending a request, and paintForm
	 * shows it. It is persisted by saveSession.
	 */
	private String hotline;

	/**
	 * Form frame used by paintForm; layout reads boxY right after passing this to
	 * painter.layoutLogin.
	 */
	public int boxX;
	public int boxY;
	public int boxWidth;
	public int boxHeight;
	public int hintX;
	public int hintY;
	public int panelWidth;
	public int panelX;
	/**
	 * update ends the midlet once more than 300 seconds have passed since this; it is set in
	 * loadResources and when the registration prompt opens.
	 */
	public long lastActivity;

	/**
	 * Both are persisted in the session record; a false autoLogin makes loadSession delete the
	 * "avatarSV" record.
	 */
	public static int savedCount;
	public static boolean autoLogin;

	public static LoginScreen getInstance()
	{
		if (instance == null)
			instance = new LoginScreen();
		return instance;
	}

	public final void showExitPrompt()
	{
		MainCanvas.showScreen(GameStrings.TEXT_EXIT_GAME, 54);
	}

	public final void onEnter()
	{
		// The items are rebuilt before super.onEnter, so leftCommand already points at a fresh
		// defaultItem.
		createItems();
		super.onEnter();
		MainCanvas.reset();
	}

	public final void loadResources()
	{
		lastActivity = System.currentTimeMillis();
		ImageLoader.show(GameStrings.TEXT_LOADING);
		// A failed image load is ignored and background keeps its previous value.
		try
		{
			if (GameMidlet.platform == 6)
			{
				background = Image.createImage("");
			}
			else
			{
				background = Image.createImage(GameStrings.getBaseUrl() + "/l.png");
			}
		}
		catch (IOException e)
		{
		}
		ImageLoader.hide();
		scrollY = -50;
		MainCanvas.effects.setDuration(26);
		// For example, 10 board columns give 10*24/2+30 = 150 for both x and y.
		GameMidlet.display.x = GameMidlet.display.y = Board.columns * 24 / 2 + 30;
		PlayerData.getInstance().maxEnergy = 200;
		PlayerData.getInstance().energy = 200;
		loginField.setFocused(true);
		passwordField.setFocused(false);
		selectedIndex = 0;
		loginField.setFocused(true);
	}

	public final void createItems()
	{
		defaultItem = new MenuItem(GameStrings.TEXT_MENU, 0);
		backItem = new MenuItem(GameStrings.TEXT_REGISTER, 3);
		submitItem = new MenuItem(GameStrings.TEXT_SUBMIT, 1);
		// The label follows the current rememberMe value, so a rebuilt item matches the flag.
		rememberItem = new MenuItem(rememberMe ? GameStrings.TEXT_REMEMBER_CHECKED : GameStrings.TEXT_REMEMBER, 2);
		leftCommand = defaultItem;
	}

	public LoginScreen()
	{
		loginField = new MapUnit();
		passwordField = new MapUnit();
		confirmField = new MapUnit();

		// Defaults only; loadSession can overwrite rememberMe and the field texts.
		rememberMe = true;
		editing = false;

		hotline = "";
		lastActivity = 0L;

		layout();
		loginField.setFocused(true);
		loginField.setInputMode(3);
		// The password and confirm fields share one input mode, distinct from the login field's.
		passwordField.setInputMode(2);
		confirmField.setInputMode(2);
		selectedIndex = 0;
	}

	public final void layout()
	{
		if (MainCanvas.height > 200)
			targetY = (MainCanvas.bottom - 80);
		else
			targetY = (MainCanvas.bottom - 65);
		scrollY = -50;
		// The width is clamped to 70..99 and then centred with an offset of 29. A 176-wide screen
		// gives 146, clamped to 99, so panelX = (77>>1)+29 = 67.
		panelWidth = (MainCanvas.width - 30);
		if (panelWidth < 70)
			panelWidth = 70;
		if (panelWidth > 99)
			panelWidth = 99;
		panelX = ((MainCanvas.width - panelWidth >> 1) + 29);
		// Narrow screens get a fixed width of 80 instead: at width 128, panelX = (48>>1)+20 = 44.
		if (MainCanvas.width <= 128)
		{
			panelWidth = 80;
			panelX = ((MainCanvas.width - panelWidth >> 1) + 20);
		}
		panelX -= (Layout.rows - 1) * 40;
		MainCanvas.painter.layoutLogin(this);
		// Both values end at boxY/2, so the background starts at rest after a layout.
		targetY = boxY / 2;
		scrollY = targetY;
		PlayerData.getInstance().refresh();
	}

	public final void handleCommand(int commandId, int argument)
	{
		switch (commandId)
		{
		case 0:
			editing = true;
			return;
		case 1:
			editing = false;
			rightCommand = submitItem;
			return;
		case 2:
			MainCanvas.showScreen(GameStrings.TEXT_EXIT_GAME, 54);
			return;
		case 3:
			MainCanvas.showConfirm(GameStrings.TEXT_EXIT_CONFIRM, 55, null);
			return;
		case 4:
			MainCanvas.dialog.showMessage(GameStrings.TEXT_NAME_PROMPT, 100, 3);
			return;
		case 5:
			UserProfile.getInstance().show();
			return;
		case 6:
			GameMidlet.openUrl(CharDecoder.decode(new char[] {}) + GameMidlet.platform);
			return;
		case 7:
			GameMidlet.openUrl(CharDecoder.decode(new char[] {}) + GameMidlet.platform + "&agent=" + GameMidlet.agent);
			return;
		case 8:
			if (!hotline.equals(""))
			{
				GameMidlet.openUrl("" + hotline);
				return;
			}
			// The connection is opened only when none exists; command 5 is sent in either case.
			if (!ConnectionState.getInstance().connected)
			{
				MainCanvas.showStatus(GameStrings.TEXT_CONNECTING);
				MainCanvas.connect();
			}
			else
			{
				MainCanvas.showWaiting();
			}
			Network.getInstance().sendCommand(5, null);
			return;
		case 9:
			MainCanvas.showMessage(GameStrings.TEXT_RESET_DONE + GameStrings.TEXT_CLEAR_DATA);
			// Reaches the end of the switch, so nothing else runs after the stored data is
			// cleared.
			ItemFactory.clearAll();
			break;
		default:
			break;
		}
	}

	public final void handleAction(int actionId, int argument)
	{
		Vector items;
		switch (actionId)
		{
		case 0:
			(items = new Vector()).addElement(new MenuItem(GameText.labelRegister, new RegisterAccountTask(this)));
			items.addElement(new MenuItem(GameText.listLabelsN[6], new OptionsAction()));
			items.addElement(new MenuItem(CharDecoder.decode(new char[] {}), new HelpAction()));
			items.addElement(new MenuItem(GameStrings.TEXT_REGISTER, 0));
			// Created early but appended last, so Close always ends the list.
			MenuItem closeItem = new MenuItem(GameStrings.TEXT_CLOSE, 2);
			if (UserProfile.getInstance().flags[4] == 0)
				items.addElement(new MenuItem(GameStrings.TEXT_RENAME, 4));
			items.addElement(new MenuItem(GameStrings.TEXT_ABOUT, 5));
			if (UserProfile.getInstance().flags[4] == 0)
				items.addElement(new MenuItem(GameStrings.TEXT_PROMO, 6));
			items.addElement(new MenuItem(GameStrings.TEXT_SETTINGS, 7));
			if (UserProfile.getInstance().flags[4] == 0)
				items.addElement(new MenuItem(GameStrings.TEXT_HOTLINE, 8));
			items.addElement(new MenuItem(GameStrings.TEXT_CLEAR_DATA, 9));
			items.addElement(closeItem);
			MainCanvas.menu.show(items, 0);
			return;
		case 1:
			// The name is lowercased and trimmed only for the emptiness check. An empty name does
			// nothing, and an empty password moves focus to the password field instead of
			// authenticating.
			String name = loginField.getText().toLowerCase().trim();
			String password = passwordField.getText();
			if (!name.equals(""))
			{
				if (password.equals(""))
				{
					selectedIndex = 1;
					loginField.setFocused(false);
					passwordField.setFocused(true);
					return;
				}
				Authenticator.getInstance().authenticate();
			}
			return;
		case 2:
			toggleRemember();
			return;
		case 3:
			// Checks run in a fixed order (login, password, confirm, match), and only the first
			// failure's message is shown.
			if (loginField.getText().equals(""))
			{
				MainCanvas.showMessage(GameStrings.ERRORS[0]);
			}
			else if (passwordField.getText().equals(""))
			{
				MainCanvas.showMessage(GameStrings.ERRORS[1]);
			}
			else if (confirmField.getText().equals(""))
			{
				MainCanvas.showMessage(GameStrings.ERRORS[2]);
			}
			else if (!passwordField.getText().equals(confirmField.getText()))
			{
				MainCanvas.showMessage(GameStrings.ERRORS[3]);
			}
			else
			{
				MainCanvas.reset();
				lastActivity = System.currentTimeMillis();
				Vector options;
				(options = new Vector()).addElement(new MenuItem(GameStrings.TEXT_YES, 51));
				options.addElement(new MenuItem(GameStrings.TEXT_NO, 52));
				options.addElement(new MenuItem(GameStrings.TEXT_LATER, 53));
				MainCanvas.showMenu(GameStrings.TEXT_CONFIRM_REGISTER, options);
				return;
			}
			// validation errors also show the generic error below
			break;
		case 50:
			return;
		case 51:
			// When flags[4] is 0, a referral-code dialog opens first, and its confirm item (101)
			// later calls submitLogin; otherwise the login is submitted at once.
			if (UserProfile.getInstance().flags[4] == 0)
			{
				MainCanvas.dialog.showMessage(GameStrings.TEXT_REFERRAL_CODE, 101, 1);
				MainCanvas.dialog.centerCommand = new MenuItem(GameStrings.TEXT_CONFIRM_SEND, 101);
			}
			else
			{
				submitLogin();
			}
			return;
		case 52:
			return;
		case 53:
			GameMidlet.openUrl(CharDecoder.decode(new char[] {}));
			return;
		case 54:
			saveSession();
			GameMidlet.exitGame();
			return;
		case 55:
			// Unlike case 54, auto-login is turned off before saving, and the avatar record is
			// deleted.
			autoLogin = false;
			saveSession();
			ItemFactory.remove("avatarSV");
			GameMidlet.exitGame();
			return;
		case 100:
			// An empty name closes the flow without sending anything.
			if (MainCanvas.dialog.box.getText().equals(""))
				return;
			String characterName = MainCanvas.dialog.box.getText();
			NameRequest request = new NameRequest(characterName);
			// When flags[4] is 0, the user confirms first: the confirm item runs the request, and
			// the later item (50) does nothing.
			if (UserProfile.getInstance().flags[4] == 0)
			{
				(items = new Vector()).addElement(new MenuItem(GameStrings.TEXT_NAME_CONFIRM, request));
				items.addElement(new MenuItem(GameStrings.TEXT_NAME_LATER, 50));
				MainCanvas.showMenu(GameStrings.TEXT_NAME_TITLE, items);
			}
			else
			{
				request.execute();
			}
			return;
		case 101:
			submitLogin();
			return;
		default:
			return;
		}
		MainCanvas.showMessage(GameStrings.TEXT_ERROR);
	}

	private void toggleRemember()
	{
		if (!rememberMe)
		{
			rememberMe = true;
			rememberItem.label = GameStrings.TEXT_REMEMBER_CHECKED;
		}
		else
		{
			rememberMe = false;
			rememberItem.label = GameStrings.TEXT_REMEMBER;
		}
	}

	/**
	 * Sends request -30 with the lowercased name, the lowercased password and the dialog box text,
	 * in that parameter order. It then leaves registration mode.
	 */
	private void submitLogin()
	{
		MainCanvas.showWaiting();
		MainCanvas.connect();

		// On the path where no referral dialog was shown, this is whatever text the dialog box
		// already holds.
		String referralCode = MainCanvas.dialog.box.getText();
		String password = passwordField.getText().toLowerCase();
		String name = loginField.getText().toLowerCase();
		Network net;
		(net = Network.getInstance()).startRequest(-30);
		net.addParam(name);
		net.addParam(password);
		net.addParam(referralCode);
		net.send();
		editing = false;
		rightCommand = submitItem;
	}

	/**
	 * update runs once per frame.
	 */
	public final void update()
	{
		// quit after five minutes on this screen
		if ((System.currentTimeMillis() - lastActivity) / 1000L > 300L)
			GameMidlet.midlet.notifyDestroyed();
		// Fields only take updates while this screen is current and no menu is open; the centre
		// key becomes the focused field's delete item.
		if ((this == MainCanvas.currentScreen) && (!MainCanvas.menu.visible))
		{
			loginField.update();
			passwordField.update();

			if (editing)
				confirmField.update();

			if (loginField.isFocused())
				centerCommand = loginField.getDeleteItem();
			else if (passwordField.isFocused())
				centerCommand = passwordField.getDeleteItem();
			else if (confirmField.isFocused())
				centerCommand = confirmField.getDeleteItem();
		}
		if (targetY != scrollY)
			scrollY += ((targetY - scrollY) >> 1);

		// This runs after the focus-based choice, so on row 2 the remember item replaces the
		// centre command.
		if (editing)
			rightCommand = backItem;
		else if (selectedIndex == 2)
			centerCommand = rememberItem;
		else
			rightCommand = submitItem;

		MainCanvas.effects.update();
	}

	public final void onKeyPressed(int key)
	{
		// Only the focused field receives the key; super.onKeyPressed still sees it afterwards.
		if (loginField.isFocused())
			loginField.handleKey(key);
		else if (passwordField.isFocused())
			passwordField.handleKey(key);
		else if (confirmField.isFocused())
			confirmField.handleKey(key);
		super.onKeyPressed(key);
	}

	public final void paint(Graphics g)
	{
		System.out.println(3);
		paintForm(g);
		super.paint(g);
	}

	public final void paintForm(Graphics g)
	{
		MainCanvas.effects.paintBackground(g);
		MainCanvas.effects.paintForeground(g);
		MainCanvas.paintScreen(g);
		// The form is drawn only while no overlay is up and this screen is current.
		if ((MainCanvas.overlay == null) && (this == MainCanvas.currentScreen))
		{
			MainCanvas.painter.drawBox(g, boxX, boxY, boxWidth, boxHeight, 0);
			g.setClip(boxX + 4, boxY + 4, boxWidth - 8, boxHeight - 8);
			if ((!hotline.equals("")) && (UserProfile.getInstance().flags[4] == 0))
			{
				MainCanvas.painter.drawText(g, "Hotline: " + hotline, boxX + boxWidth - 8, boxY + boxHeight - Layout.lineHeight - 4, 1);
			}
			loginField.paint(g);
			int i;
			// If the label fits left of the login field, it is centred in that gap plus a margin;
			// otherwise it ends 5 pixels before the field. For example, a gap of 60 with a label
			// width of 40 gives (60-40)/2 + margin.
			if (MainCanvas.font.stringWidth(GameStrings.TEXT_LOGIN_LABEL + ":") < loginField.x - boxX)
				i = (loginField.x - boxX - MainCanvas.font.stringWidth(GameStrings.TEXT_LOGIN_LABEL + ":")) / 2 + Layout.margin;
			else
				i = loginField.x - MainCanvas.font.stringWidth(GameStrings.TEXT_LOGIN_LABEL + ":") - 5;

			g.setClip(boxX + 4, boxY + 4, boxWidth - 8, boxHeight - 8);
			MainCanvas.painter.drawText(g, GameStrings.TEXT_LOGIN_LABEL + ":", boxX + i, loginField.y + loginField.height / 2 - Layout.lineHeight / 2, 0);
			MainCanvas.painter.drawText(g, GameStrings.TEXT_PASSWORD_LABEL + ":", boxX + i, passwordField.y + loginField.height / 2 - Layout.lineHeight / 2, 0);

			if (!editing)
			{
				MainCanvas.painter.drawRememberBox(g, hintX, hintY, selectedIndex, rememberMe);
			}
			else
			{
				// The re-enter label takes two lines, one above and one at the confirm field's
				// vertical centre.
				MainCanvas.painter.drawText(g, GameStrings.TEXT_REENTER_LABEL, boxX + i, confirmField.y + loginField.height / 2 - Layout.lineHeight, 0);
				MainCanvas.painter.drawText(g, GameStrings.TEXT_PASSWORD_LABEL + ":", boxX + i, confirmField.y + loginField.height / 2, 0);
				confirmField.paint(g);
			}
			passwordField.paint(g);
		}
		MainCanvas.paintScreen(g);
		// The background is drawn last, at scrollY, with anchor 3 (HCENTER | VCENTER).
		g.drawImage(background, MainCanvas.imageX, scrollY, 3);
	}

	public final void handleInput()
	{

		// A tap inside the remember row's area toggles the flag.
		if ((MainCanvas.pointerPressed) && (MainCanvas.inArea(0, 0, MainCanvas.width, MainCanvas.height))
				&& (MainCanvas.inArea(hintX - 10, hintY, 70, itemHeight * Layout.rows + 10)))
		{
			toggleRemember();
		}

		// Key state 2 steps the selection back and 8 steps it forward, each wrapping within 0..2.
		if (MainCanvas.keyStates[2])
		{
			if (selectedIndex > 0)
				selectedIndex -= 1;
			else
				selectedIndex = 2;
		}

		if (MainCanvas.keyStates[8])
		{
			if (selectedIndex < 2)
				selectedIndex += 1;
			else
				selectedIndex = 0;
		}

		if ((MainCanvas.keyStates[2]) || (MainCanvas.keyStates[8]))
		{
			// Keys are consumed before focus is reassigned, so one press moves the selection by a
			// single step.
			MainCanvas.consumeKeys();
			if (selectedIndex == 0)
			{
				loginField.setFocused(true);
				passwordField.setFocused(false);
				confirmField.setFocused(false);
			}
			else if (selectedIndex == 1)
			{
				loginField.setFocused(false);
				passwordField.setFocused(true);
				confirmField.setFocused(false);
			}
			else
			{
				loginField.setFocused(false);
				passwordField.setFocused(false);
				// On row 2, the centre command is cleared, and the confirm field takes focus only
				// in editing mode.
				centerCommand = null;
				if (editing)
					confirmField.setFocused(true);
			}
		}
		super.handleInput();
	}

	/**
	 * Writes the version string, platformId, hotline, rememberMe, the credentials (only if
	 * remembered), savedCount and autoLogin. loadSession reads them in this exact order. Any write
	 * error is swallowed and nothing is stored.
	 */
	public final void saveSession()
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try
		{
			out.writeUTF("2.4.1");
			out.writeByte(platformId);
			out.writeUTF(hotline);
			out.writeBoolean(rememberMe);
			if (rememberMe)
			{
				out.writeUTF(getInstance().loginField.getText());
				out.writeUTF(getInstance().passwordField.getText());
			}
			out.writeInt(savedCount);
			out.writeBoolean(autoLogin);
			MathUtil.saveBytes("avlogin", bytes.toByteArray());
			out.close();
		}
		catch (Exception e)
		{
		}
	}

	public final void loadSession()
	{
		DataInputStream in;
		// A missing record leaves every field at its current value.
		if ((in = ItemFactory.open("avlogin")) == null)
			return;
		String version = "";
		try
		{
			version = in.readUTF();
			platformId = in.readByte();
			hotline = in.readUTF();
			rememberMe = in.readBoolean();
			if (rememberMe)
			{
				loginField.setText(in.readUTF());
				passwordField.setText(in.readUTF());
			}
			savedCount = in.readInt();
			autoLogin = in.readBoolean();
			in.close();
		}
		catch (Exception e)
		{
			// A failed read deletes the record; fields read before the failure keep their new
			// values.
			ItemFactory.remove("avlogin");
		}
		if (!autoLogin)
			ItemFactory.remove("avatarSV");
		// A version mismatch, including a read that failed before the version was read, clears all
		// stored data.
		if (!"2.4.1".equals(version))
			ItemFactory.clearAll();
		// Remembered, non-empty credentials trigger authentication straight away.
		if ((rememberMe) && (!loginField.getText().equals("")) && (!passwordField.getText().equals("")))
			Authenticator.getInstance().authenticate();
	}

	public final void setHotline(String number)
	{
		hotline = number;
		// The hotline is persisted immediately, so it survives a restart.
		saveSession();
	}

	public final void login()
	{
		// The session is saved before connecting. The client id is the hotline's hash, and both
		// credentials are sent lowercased with the version string.
		getInstance().saveSession();
		MainCanvas.connect();
		Network.getInstance().sendClientId(getInstance().hotline.hashCode());
		Network.getInstance().login(loginField.getText().toLowerCase(), passwordField.getText().toLowerCase(), "2.4.1");
	}
}
