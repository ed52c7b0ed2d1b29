/*
 * Runs a timed loading screen on its own thread. run shows first.png for about a second, then
 * box.png for about a second, then grows a progress bar by step every 10 ms until it is full, and
 * finally calls finish, which drops the images and tells Game to switch screens. paint reads the
 * same two phase flags that run changes, so the screen follows the thread's current phase.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LoadingCanvas extends Canvas implements Runnable
{
    public int barWidth;

    public int barHeight;

    public int step;

    public int borderColor;

    public int fillColor;

    private int progress = 0;

    private int barX;

    private int barY;

    private Image backgroundImage;

    private Image boxImage;

    private Image firstImage;

    private boolean firstPicLoading = true;

    private boolean generalPicLoading = false;

    private boolean running;

    public Thread loadThread = new Thread(this);

    public LoadingCanvas(int barWidth, int barHeight, int step, int borderColor, int fillColor, String title)
    {
    	this.setFullScreenMode(true);
		
        this.barWidth = barWidth;
        this.barHeight = barHeight;
        this.step = step;
        // A zero argument selects a built-in colour, so 0 itself (black) can never be chosen for
        // the border or the fill.
        this.borderColor = (borderColor == 0) ? 0x626466 : borderColor;
        this.fillColor = (fillColor == 0) ? 0x00ab9d : fillColor;

        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

        this.computeBarPosition();
        
        this.loadImages();
    }

    private void computeBarPosition()
    {
        // Centres the bar horizontally and places it 30 pixels below the vertical middle; with the
        // width of 100 that Game passes, a 176-pixel-wide screen gives barX = (176 - 100) / 2 =
        // 38.
        this.barX = (this.getWidth() - this.barWidth) / 2;
        this.barY = (this.getHeight() / 2) + 30;
    }

    private void loadImages()
    {
        try
        {
            this.boxImage = Image.createImage("/box.png");
            this.firstImage = Image.createImage("/first.png");
        }
        catch (IOException ex)
        {
            // A failure on box.png skips first.png as well; any image left null is simply not
            // drawn by paint.
            ex.printStackTrace();
        }
    }

    public final void paint(Graphics g)
    {
        g.setColor(0xFFFFFF);
        
        if (firstPicLoading)
        {
            if (firstImage != null)
            {
                 g.drawImage(firstImage, this.getWidth() / 2,
                             this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            }
        }
        else if (generalPicLoading)
        {
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
        	// Resetting progress during this phase keeps the bar starting empty once the bar phase
        	// begins.
        	this.progress = 0;
        	if (boxImage != null)
            {
                 g.drawImage(boxImage, this.getWidth() / 2,
                             this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            }
        }
        else
        {
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            if (backgroundImage != null)
            {
            	g.drawImage(backgroundImage, this.getWidth() / 2,
            				this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            }
            
            g.setColor(this.borderColor);
        	// The border sits one pixel outside the bar on every side, so the fill below never
        	// covers it.
        	g.drawRect(this.barX - 1, this.barY - 1,
        			   this.barWidth + 1, this.barHeight + 1);
        	g.setColor(this.fillColor);
        	// Drawn one step ahead of progress, so the first frame already shows one step, but
        	// never wider than the bar.
        	g.fillRect(this.barX, this.barY, Math.min(this.progress + this.step, this.barWidth),
        			   this.barHeight);
        	
        }
    }

    public final void start()
    {
        this.running = true;

        // Call once only: a Thread cannot be started twice, and finish sets loadThread to null.
        this.loadThread.start();
    }

    public final void finish()
    {
        this.running = false;
        
        this.backgroundImage = null;
        this.boxImage = null;
        this.firstImage = null;
        
        // finish runs on the loading thread itself; clearing running ends the while loop after
        // this pass, and clearing loadThread makes the currentThread check fail on any later pass.
        this.loadThread = null;
        
        Game.instance.finishLoading();
    }

    public final void run()
    {
        while (this.running)
        {
            try
            {
                if (firstPicLoading)
                {
                    Thread.sleep(1000);
                    firstPicLoading = false;
                    generalPicLoading = true;
                }
                else if (generalPicLoading)
                {
                    Thread.sleep(1000);
                    generalPicLoading = false;
                }
                else
                {
                    // With barWidth 100 and step 1, progress climbs 0, 1, ... 100, and on the next
                    // pass 100 + 1 > 100 sends control to finish, after about 100 passes of 10 ms
                    // each.
                    if (Thread.currentThread() == this.loadThread
                            && this.progress + this.step <= this.barWidth)
                    {
                        this.progress += this.step;
                    }
                    else
                    {
                        this.finish();
                    }
                }

                Thread.sleep(10);

                this.repaint();
                this.serviceRepaints();
            }
            catch (Exception ex)
            {
                // Any exception, including an interrupted sleep, is printed and the loop carries
                // on while running is still true.
                ex.printStackTrace();
            }
        }
    }
}
