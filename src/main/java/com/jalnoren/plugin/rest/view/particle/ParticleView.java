/*
 * A View that draws the particle list given through setParticles, painting each particle in list
 * order on every redraw while another thread changes their positions and alpha.
 */
package com.jalnoren.plugin.rest.view.particle;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class ParticleView extends View {

    private List<Particle> particles;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setParticles has supplied a list.
        if (particles == null) {
            return;
        }
        //绘制
        synchronized (particles) {//线程安全
            for (int i = 0; i < particles.size(); i++) {
                particles.get(i).draw(canvas);
            }
        }
    }

    public void setParticles(List<Particle> particles) {
        this.particles = particles;
        // postInvalidate may be called from any thread, so setParticles need not run on the UI
        // thread.
        postInvalidate();
    }

    public ParticleView(Context context) {
        super(context);
    }

    public ParticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParticleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
