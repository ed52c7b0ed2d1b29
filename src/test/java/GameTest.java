/*
 * Boots the game once through the emulator's headless entry point with an in-memory record store,
 * waits for loading to reach the main menu, then checks each screen, the score store, the flags
 * and the sound player. Every test starts from the main menu via backToMainMenu. Key presses go
 * through the emulator's display access with a pause so its own thread can act, and assertShowing
 * polls for screen changes.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real game once in the windowless emulator and drives it as a player would. Methods
 * run in name order, so the main-menu test, which ends the game, runs last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest
{
    private static final int SELECT = -5;

    private static final int RIGHT_SOFT_KEY = -7;

    /**
     * Screen recorded once loading ends or the wait gives up, checked later by
     * loadingEndsOnTheMainMenuOnce.
     */
    private static Displayable afterLoading;

    @BeforeClass
    public static void startGame() throws Exception
    {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Game"});
        // 1 s first image, 1 s box image, then 100 bar steps of 10 ms.
        for (int i = 0; i < 100 && current() != Game.instance.mainMenu; i++)
        {
            // At most 100 waits of 100 ms, about 10 s, well above the 1 s + 1 s + 100 × 10 ms = 3
            // s of loading; if the menu never appears, afterLoading holds whatever was current and
            // the later test fails.
            Thread.sleep(100);
        }
        afterLoading = current();
    }

    @Before
    public void backToMainMenu() throws InterruptedException
    {
        Game.instance.showMainMenu();
        assertShowing(Game.instance.mainMenu);
    }

    private static Displayable current()
    {
        return Display.getDisplay(Game.instance).getCurrent();
    }

    /**
     * The emulator switches screens on its own thread, so this waits up to 2 s for the switch.
     */
    private static void assertShowing(Displayable screen) throws InterruptedException
    {
        for (int i = 0; i < 40 && current() != screen; i++)
        {
            Thread.sleep(50);
        }
        assertSame(screen, current());
    }

    private static void press(int keyCode) throws InterruptedException
    {
        MIDletBridge.getMIDletAccess(Game.instance).getDisplayAccess().keyPressed(keyCode);
        // The pause lets the emulator handle the key and any repaint or screen switch before the
        // next press or check.
        Thread.sleep(100);
    }

    /**
     * Checks that a sub-screen is shown, ignores KEY_NUM1, and returns to the menu on the right
     * soft key.
     */
    private static void assertBackToMenu(Displayable screen) throws InterruptedException
    {
        assertShowing(screen);
        press(Canvas.KEY_NUM1);
        assertSame(screen, current());
        press(RIGHT_SOFT_KEY);
        assertShowing(Game.instance.mainMenu);
    }

    private static Field field(Object owner, String name) throws Exception
    {
        // getDeclaredField looks only at the runtime class itself, so the named field must be
        // declared there rather than inherited.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static RecordStore emptyStore() throws Exception
    {
        // Deleting fails when the store does not exist yet or is still open, which is ignored; the
        // caller gets an open, empty store and must close it.
        try
        {
            RecordStore.deleteRecordStore("HighScore");
        }
        catch (Exception e)
        {
            // No store yet.
        }
        return RecordStore.openRecordStore("HighScore", true);
    }

    @Test
    public void flagHolderResetClearsBothFlagsInAllSets()
    {
        FlagHolder holder = new FlagHolder();
        FlagHolder.FlagSet[] sets = { holder.helpFlags, holder.highScoreFlags, holder.storyFlags };
        for (int i = 0; i < sets.length; i++)
        {
            sets[i].flagOne = true;
            sets[i].flagTwo = true;
        }
        holder.resetFlags();
        for (int i = 0; i < sets.length; i++)
        {
            assertFalse(sets[i].flagOne);
            assertFalse(sets[i].flagTwo);
        }
    }

    @Test
    public void highScoresFirstSyncSavesTheDefaults() throws Exception
    {
        // An empty store makes the canvas's sync save its own arrays, so the record shows the
        // defaults: labels "1" to "5", scores 0 and two flag bytes of 1.
        emptyStore().closeRecordStore();
        Game.instance.showHighScores();
        assertShowing(Game.instance.highScoreCanvas);

        RecordStore store = RecordStore.openRecordStore("HighScore", false);
        assertEquals(1, store.getNumRecords());
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(
                store.getRecord(store.enumerateRecords(null, null, false).nextRecordId())));
        store.closeRecordStore();
        for (int i = 1; i <= 5; i++)
        {
            assertEquals("" + i, in.readUTF());
            assertEquals(0, in.readInt());
        }
        assertEquals(1, in.readByte());
        assertEquals(1, in.readByte());
    }

    @Test
    public void highScoresShowTheSavedList() throws Exception
    {
        String[] labels = { "甲", "乙", "丙", "丁", "戊" };
        int[] scores = { 500, 400, 300, 200, 100 };
        // The store's own first sync saves this list, as the game would have earlier.
        emptyStore().closeRecordStore();
        // On the empty store this call takes the add branch and writes these arrays, so
        // showHighScores then reads them back into the canvas.
        new HighScoreStore().syncScores(scores, labels, new byte[] { 0, 1 });

        Game.instance.showHighScores();

        HighScoreCanvas canvas = Game.instance.highScoreCanvas;
        assertShowing(canvas);
        assertArrayEquals(labels, (String[]) field(canvas, "rankLabels").get(canvas));
        assertArrayEquals(scores, (int[]) field(canvas, "scores").get(canvas));
        assertArrayEquals(new byte[] { 0, 1 }, canvas.scoreFlags);
    }

    @Test
    public void loadingEndsOnTheMainMenuOnce() throws Exception
    {
        assertSame(Game.instance.mainMenu, afterLoading);
        assertFalse(Game.instance.firstRun);

        Game.instance.showAbout();
        assertShowing(Game.instance.aboutCanvas);
        // Calling finishLoading again while the about screen is shown must not switch screens,
        // which the check after 200 ms confirms.
        Game.instance.finishLoading();
        Thread.sleep(200);
        assertSame(Game.instance.aboutCanvas, current());

        // The last frame of the bar, as Game sets it up: the fill stays inside the border.
        LoadingCanvas loading = new LoadingCanvas(100, 1, 1, 0, 0, "");
        field(loading, "firstPicLoading").setBoolean(loading, false);
        field(loading, "progress").setInt(loading, 100);
        Image frame = Image.createImage(loading.getWidth(), loading.getHeight());
        loading.paint(frame.getGraphics());
        int[] pixel = new int[1];
        // Samples the pixel 100 px right of the bar origin on its top row; masking with 0xFFFFFF
        // drops the alpha byte getRGB returns.
        frame.getRGB(pixel, 0, 1, field(loading, "barX").getInt(loading) + 100,
                field(loading, "barY").getInt(loading), 1, 1);
        assertEquals(0x626466, pixel[0] & 0xFFFFFF);
    }

    @Test
    public void soundPlaysOnlyInStateOneAndOnlyWhenLoaded()
    {
        SoundPlayer player = new SoundPlayer();
        // Before any load, play returns false even in sound state 1.
        assertFalse(player.play(-1, (byte) 1));

        player.load("/menu.mid", "audio/midi");
        assertTrue(player.play(-1, (byte) 1));
        assertFalse(player.play(-1, (byte) 0));
        player.stop();

        // A failed load after a good one leaves nothing of the closed player behind.
        player.load("/missing.mid", "audio/midi");
        assertNull(player.volumeControl);
        assertFalse(player.play(-1, (byte) 1));
    }

    @Test
    public void zMainMenuReachesEveryScreenThenExits() throws Exception
    {
        // The trace relies on the menu keeping its selection between visits: NUM5 at index 0 opens
        // the level menu, then NUM8 moves to 1 for high scores.
        press(Canvas.KEY_NUM5);
        assertBackToMenu(Game.instance.levelMenu);

        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM5);
        assertBackToMenu(Game.instance.highScoreCanvas);

        // Down to help with the direction key, past it and back up, then select.
        press(-2);
        press(-2);
        press(-1);
        press(SELECT);
        assertShowing(Game.instance.storyCanvas);
        press(Canvas.KEY_NUM1);
        assertBackToMenu(Game.instance.helpCanvas);

        // From 2, one DOWN reaches 3, the about screen.
        press(-2);
        press(SELECT);
        assertBackToMenu(Game.instance.aboutCanvas);

        // Up from the first item wraps round to the last, and down from the last to the first.
        for (int i = 0; i < 4; i++)
        {
            // Four presses from 3 go 2, 1, 0 and wrap to 4; the NUM8 after them wraps 4 back to 0.
            press(Canvas.KEY_NUM2);
        }
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM5);
        assertBackToMenu(Game.instance.levelMenu);

        // 退出游戏 destroys the MIDlet, so this runs last.
        press(Canvas.KEY_NUM2);
        press(Canvas.KEY_NUM5);
        Thread.sleep(200);
        // Once exit has run, the emulator no longer reports Game.instance as the current MIDlet.
        assertNotSame(Game.instance, MIDletBridge.getCurrentMIDlet());
    }
}
