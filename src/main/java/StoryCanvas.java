/*
 * Shows a short block of intro text on a black full-screen canvas; any key moves on to the help
 * screen, so story leads to help and help leads back to the main menu.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class StoryCanvas extends Canvas
{
    private int width;

    private int height;

    private Font font;

    public StoryCanvas()
    {
    	this.setFullScreenMode(true);
		
        this.width = this.getWidth();
        this.height = this.getHeight();
        this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    public final void paint(Graphics g)
    {
    	g.setFont(font);
		
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, width, height);
        g.setColor(255, 255, 255);
        // Text lines step 17 pixels down from y=20 at a left margin of 11, and the prompt below is
        // centred on a fixed x of 88.
        g.drawString("。游戏画面风格亮力，", 11, 20, Graphics.TOP | Graphics.LEFT);
        g.drawString("音效逼真，实为一款较", 11, 37, Graphics.TOP | Graphics.LEFT);
        g.drawString("为新颖的手机游戏，并", 11, 54, Graphics.TOP | Graphics.LEFT);
        g.drawString("已制作续集。", 11, 71, Graphics.TOP | Graphics.LEFT);
        g.drawString("按任意键继续．．．", 88, 202, Graphics.TOP | Graphics.HCENTER);
    }

    public final void keyPressed(int keyCode)
    {
        Game.instance.showHelp();
    }
}
