/*
 * Acts as the MIDlet and screen switcher: the constructor publishes itself in instance, puts a
 * LoadingCanvas on the display and starts its thread, then builds the other screens, and each
 * canvas calls back through instance to change screens. finishLoading, called by LoadingCanvas
 * once its bar is full, moves to the main menu.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Game extends MIDlet
{
    public static Game instance;

    public boolean firstRun = true;

    private LoadingCanvas loadingCanvas;

    public GameCanvas mainMenu;

    public HighScoreCanvas highScoreCanvas;

    public LevelMenu levelMenu;

    public StoryCanvas storyCanvas;

    public HelpCanvas helpCanvas;

    public AboutCanvas aboutCanvas;

    public Game()
    {
        // Set the static instance, so it can be accessed
        // elsewhere.
        instance = this;

        // Bar of width 100, height 1 and step 1; the zero colours make LoadingCanvas fall back to
        // its own default border and fill colours.
        this.loadingCanvas = new LoadingCanvas(100, 1, 1, 0, 0, "游戏装载中...");
        Display.getDisplay(this).setCurrent(this.loadingCanvas);
        // The loading thread starts before the other screens exist, so the constructor builds them
        // while the loading screen is already animating.
        this.loadingCanvas.start();

        // Create all the screens that we will use.
        this.mainMenu = new GameCanvas();
        this.highScoreCanvas = new HighScoreCanvas();
        this.levelMenu = new LevelMenu();
        this.storyCanvas = new StoryCanvas();
        this.helpCanvas = new HelpCanvas();
        this.aboutCanvas = new AboutCanvas();
        
    }

    public final void startApp() throws MIDletStateChangeException
    {

    }

    public final void pauseApp()
    {
    }

    public final void destroyApp(boolean unconditional)
    {
    }

    public final void exit()
    {
        // notifyDestroyed does not invoke destroyApp, so any cleanup has to happen before this
        // call.
        notifyDestroyed();
    }

    /**
     * Reached from LoadingCanvas.finish; firstRun makes every later call do nothing, so the switch
     * to the main menu happens at most once from here.
     */
    public final void finishLoading()
    {
        // Are we showing the loading screen for the
        // first time?
        if (this.firstRun)
        {
            // We're no longer on the first time.
            this.firstRun = false;

            // We don't need the loading screen anymore.
            this.loadingCanvas = null;

            // Put the game on the main menu.
            Display.getDisplay(this).setCurrent(mainMenu);
        }
    }

    public final void showMainMenu()
    {
        if (mainMenu != null)
        {
            Display.getDisplay(this).setCurrent(mainMenu);
        }
    }

    public final void showHighScores()
    {
        if (highScoreCanvas != null)
        {
        	// The current scores are handed to the store before the table is shown.
        	highScoreCanvas.saveScores();
            Display.getDisplay(this).setCurrent(highScoreCanvas);
        }
    }

    public final void showLevelMenu()
    {
        if (levelMenu != null)
        {
            Display.getDisplay(this).setCurrent(levelMenu);
        }
    }

    public final void showStory()
    {
        if (levelMenu != null)
        {
            Display.getDisplay(this).setCurrent(storyCanvas);
        }
    }

    public final void showHelp()
    {
        if (helpCanvas != null)
        {
            Display.getDisplay(this).setCurrent(helpCanvas);
        }
    }

    public final void showAbout()
    {
        if (aboutCanvas != null)
        {
            Display.getDisplay(this).setCurrent(aboutCanvas);
        }
    }

    /**
     * Unlike the named show methods, this switches to any Displayable without a null check.
     */
    public final void show(Displayable canvas)
    {
        Display.getDisplay(this).setCurrent(canvas);
    }
}
