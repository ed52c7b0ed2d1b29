/*
 * Draws a fixed, full-screen about page of white text on black and returns to the main menu when
 * keyPressed sees the one key code it checks; every other key is ignored.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class AboutCanvas extends Canvas
{
    private int width;

    private int height;

    private Font font;

    public AboutCanvas()
    {
        this.setFullScreenMode(true);
        
        // Read once, after full-screen mode is set, so paint clears exactly the area reported at
        // construction time rather than querying the canvas on each repaint.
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

		g.drawString("关于", width / 2, 4, Graphics.TOP | Graphics.HCENTER);
		// Body lines step 17 pixels down from y=21, so the tenth line lands at 21 + 9 * 17 = 174,
		// leaving room above the back label at y=202.
		g.drawString("示例移动软件有限", 4, 21, Graphics.TOP | Graphics.LEFT);
		g.drawString("公司（示例）", 4, 38, Graphics.TOP | Graphics.LEFT);
		g.drawString("客服电话：", 4, 55, Graphics.TOP | Graphics.LEFT);
		g.drawString("000－00000000", 4, 72, Graphics.TOP | Graphics.LEFT);
		g.drawString("客服信箱：", 4, 89, Graphics.TOP | Graphics.LEFT);
		g.drawString("service@mobile-games.example", 4, 106, Graphics.TOP | Graphics.LEFT);
		g.drawString("公司网址：", 4, 123, Graphics.TOP | Graphics.LEFT);
		g.drawString("www.mobile-games.example", 4, 140, Graphics.TOP | Graphics.LEFT);
		g.drawString("研发小组：", 4, 157, Graphics.TOP | Graphics.LEFT);
		g.drawString("示例开发小组", 4, 174, Graphics.TOP | Graphics.LEFT);
		// The back label uses a fixed x of 140 rather than the stored width.
		g.drawString("返 回", 140, 202,
				Graphics.TOP | Graphics.LEFT);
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
