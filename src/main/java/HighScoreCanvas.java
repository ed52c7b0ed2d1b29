/*
 * Paints a five-row score table beneath a heading and returns to the main menu on one key code.
 * saveScores passes the current scores, rank labels and scoreFlags to the HighScoreStore built in
 * the constructor, and Game calls it just before showing this canvas.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HighScoreCanvas extends Canvas
{
	private int width;
	private int height;

	public static final Font scoreFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	private Font font;

	public HighScoreCanvas()
	{
		setFullScreenMode(true);
		
		this.width = this.getWidth();
		this.height = this.getHeight();
		this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		this.scoreStore = new HighScoreStore();
	}

	public final void paint(Graphics g)
	{
		g.setFont(this.font);

		g.setColor(0, 0, 0);
		g.fillRect(0, 0, width, height);
		g.setColor(255, 255, 255);

		g.drawString("高分榜", width / 2, 4, Graphics.TOP | Graphics.HCENTER);

		// Draw soft key labels
		g.drawString("返 回", 140, 202,
				Graphics.TOP | Graphics.LEFT);


		g.setFont(scoreFont);

		g.setColor(0xFFFF00);
		// Row i is drawn at y = 40 + 27 * i, so rank "5" (i=4) sits at y=148; label characters go
		// 15 pixels apart from x=40, a space is skipped but keeps its slot, and the score follows
		// at x=100.
		for (int i = 0; i < rankLabels.length; i++)
		{
			for (int j = 0; j < rankLabels[i].length(); j++)
			{
				if (rankLabels[i].charAt(j) != ' ')
				{
					g.drawChar(rankLabels[i].charAt(j), 40 + (j * 15), 40 + 27
							* i, Graphics.TOP | Graphics.LEFT);
				}
			}
			g.drawString("" + scores[i], 100, 40 + 27 * i, Graphics.TOP
					| Graphics.LEFT);

		}

	}

	public final void keyPressed(int keyCode)
	{
		// Right soft key returns to the main menu
		if (keyCode == -7)
		{
			Game.instance.showMainMenu();
		}
	}

	public final void saveScores()
	{
		scoreStore.syncScores(scores, rankLabels,scoreFlags);
	}

	public byte scoreFlags[] = { 1, 1 };

	private HighScoreStore scoreStore;

	private int scores[] = { 0, 0, 0, 0, 0 };

	private String rankLabels[] = { "1", "2", "3", "4", "5"};

}
