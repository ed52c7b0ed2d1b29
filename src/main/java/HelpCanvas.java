/*
 * Shows the key-binding help as white text on a black full-screen canvas, and hands control back
 * to Game's main menu when keyPressed sees the one key code it checks.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HelpCanvas extends Canvas
{
    private int width;

    private int height;

    private Font font;

    public HelpCanvas()
    {
    	this.setFullScreenMode(true);
		
        // Captured once after full-screen mode is set; paint fills this stored size rather than
        // querying the canvas on every repaint.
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

        // The heading is centred on a fixed x of 90, not on width / 2 as the about and high-score
        // screens do; the rows below step 17 pixels from y=20 to y=156.
        g.drawString("操作说明：", 90, 4, Graphics.TOP | Graphics.HCENTER);
        g.drawString("上：2、方向键", 4, 20, Graphics.TOP | Graphics.LEFT);
        g.drawString("下：8、方向键", 4, 37, Graphics.TOP | Graphics.LEFT);
        g.drawString("左：4、方向键", 4, 54, Graphics.TOP | Graphics.LEFT);
        g.drawString("右：6、方向键", 4, 71, Graphics.TOP | Graphics.LEFT);
        g.drawString("确认：5、导航确认键", 4, 88, Graphics.TOP | Graphics.LEFT);
        g.drawString("物品：0", 4, 105, Graphics.TOP | Graphics.LEFT);
        g.drawString("声音：*", 4, 122, Graphics.TOP | Graphics.LEFT);
        g.drawString("菜单：左软键", 4, 139, Graphics.TOP | Graphics.LEFT);
        g.drawString("暂停：右软键", 4, 156, Graphics.TOP | Graphics.LEFT);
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
