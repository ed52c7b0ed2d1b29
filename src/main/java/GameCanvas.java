/*
 * Draws the five main-menu entries centred on a black screen, moves a yellow highlight with the
 * number or direction keys, and on select asks Game.instance to switch screens or exit. The music
 * is loaded once when the canvas is built. It is started in showNotify each time the canvas
 * becomes visible and stopped in hideNotify when another screen replaces it.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The main menu, from which every other screen is reached. Its music plays while it is shown.
 */
public final class GameCanvas extends Canvas
{
    private int width;

    private int height;

    private Font font;

    /**
     * The order is fixed: keyPressed maps index 0 to the level menu, 1 to high scores, 2 to the
     * story, 3 to about and any other index to exit.
     */
    private String[] items = { "开始游戏", "高分榜", "游戏帮助", "关于", "退出游戏" };

    private int selected = 0;

    private SoundPlayer music;

    public GameCanvas()
    {
        this.setFullScreenMode(true);

        // Size is read once, after full-screen mode is set, and paint fills exactly this area.
        this.width = this.getWidth();
        this.height = this.getHeight();
        this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

        this.music = new SoundPlayer();
        this.music.load("/menu.mid", "audio/midi");
    }

    public final void paint(Graphics g)
    {
        g.setFont(this.font);

        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.width, this.height);

        // Items are 27 px apart from y=40, like the high-score rows.
        for (int i = 0; i < this.items.length; i++)
        {
            g.setColor(i == this.selected ? 0xFFFF00 : 0xFFFFFF);
            g.drawString(this.items[i], this.width / 2, 40 + 27 * i,
                    Graphics.TOP | Graphics.HCENTER);
        }
    }

    public final void keyPressed(int keyCode)
    {
        // The emulator maps only the direction keys to game actions, so the number keys are
        // checked by code as well.
        int action = this.getGameAction(keyCode);

        if (keyCode == KEY_NUM2 || action == UP)
        {
            // Adding length - 1 instead of subtracting 1 keeps the operand non-negative, since
            // Java's % keeps the sign; with five items, 0 becomes (0 + 4) % 5 = 4, the last item.
            this.selected = (this.selected + this.items.length - 1) % this.items.length;
            this.repaint();
        }
        else if (keyCode == KEY_NUM8 || action == DOWN)
        {
            this.selected = (this.selected + 1) % this.items.length;
            this.repaint();
        }
        else if (keyCode == KEY_NUM5 || action == FIRE)
        {
            switch (this.selected)
            {
                case 0:
                    Game.instance.showLevelMenu();
                    break;
                case 1:
                    Game.instance.showHighScores();
                    break;
                case 2:
                    Game.instance.showStory();
                    break;
                case 3:
                    Game.instance.showAbout();
                    break;
                default:
                    Game.instance.exit();
                    break;
            }
        }
    }

    /**
     * Reads the flag from the high-score canvas, so Game.instance.highScoreCanvas has to be built
     * before this menu is first shown.
     */
    public final void showNotify()
    {
        // The first saved flag is the sound state: 1 lets the music play.
        this.music.play(-1, Game.instance.highScoreCanvas.scoreFlags[0]);
    }

    public final void hideNotify()
    {
        this.music.stop();
    }
}
