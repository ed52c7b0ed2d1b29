/*
 * Paints a static level list on a black screen and returns to the main menu on one raw key code;
 * no key selects a level.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Lists the levels. Only the right soft key leaves it.
 */
public final class LevelMenu extends Canvas
{
    private int width;

    private int height;

    private Font font;

    public LevelMenu()
    {
        this.setFullScreenMode(true);

        this.width = this.getWidth();
        this.height = this.getHeight();
        this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    public final void paint(Graphics g)
    {
        g.setFont(this.font);

        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.width, this.height);
        g.setColor(255, 255, 255);

        g.drawString("选择关卡", this.width / 2, 4, Graphics.TOP | Graphics.HCENTER);
        // Rows sit 17 px apart from y = 20 at fixed pixel positions, not derived from the screen
        // size, unlike the centred title.
        g.drawString("第一关", 4, 20, Graphics.TOP | Graphics.LEFT);
        g.drawString("第二关", 4, 37, Graphics.TOP | Graphics.LEFT);
        g.drawString("第三关", 4, 54, Graphics.TOP | Graphics.LEFT);
        g.drawString("返 回", 140, 202, Graphics.TOP | Graphics.LEFT);
    }

    public final void keyPressed(int keyCode)
    {
        // Right soft key returns to the main menu
        if (keyCode == -7)
        {
            Game.instance.showMainMenu();
        }
    }
}
