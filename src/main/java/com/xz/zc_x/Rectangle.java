/*
 * Rectangular hit area with a pressed flag. Each check overload tests a point against x, y, w and
 * h through TOOL.t_checkPointRect, sets the flag on a hit and returns whether it hit. The first
 * two clear the flag on ACTION_UP before testing, so an up event inside the area still leaves it
 * set.
 */
package com.xz.zc_x;

import android.view.MotionEvent;

public class Rectangle {
	private  float m_x = 0;
	private  float m_y = 0;
	private  float m_w = 0;
	private  float m_h = 0;
	private  boolean m_down=false;
	
	public Rectangle(float x,float y,float w,float h){
		m_x = x;
		m_y = y;
		m_w = w;
		m_h = h;
	}
	float getY(){
		return m_y;
	}
	float getX(){
		return m_x;
	}
	float getW(){
		return m_w;
	}
	float getH(){
		return m_h;
	}
	boolean getDown() {
		return m_down;
	}
	void up(){
		m_down=false;
	}
	void down(){
		m_down=true;
		System.out.println("碰到了");
	}
	boolean check(MotionEvent e){
		if(e==null){
			return false;
		}
			if(e.getAction()==MotionEvent.ACTION_UP){
				up();
			}
				if(TOOL.t_checkPointRect(e.getX(), e.getY(), m_x, m_y, m_w, m_h)){
					down();
					return true;
				}
				else{
					return false;
				}
	}
	
	/**
	 * Tests the given x and y rather than the event's position; the event only supplies the
	 * action.
	 */
	boolean check(MotionEvent e,int x,int y){
		if(e==null){
			return false;
		}
		if(e.getAction()==MotionEvent.ACTION_UP){
			up();
		}
		if(TOOL.t_checkPointRect(x, y, m_x, m_y, m_w, m_h)){
			down();
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * A hit counts only when start is true, and this overload never clears the flag.
	 */
	boolean check(MotionEvent e,boolean start){
		if(e==null){
			return false;
		}
			if(TOOL.t_checkPointRect(e.getX(), e.getY(), m_x, m_y, m_w, m_h)&&start){
				down();
				System.out.println("火炮");
				return true;
			}
			else{
				return false;
			}
	}
	void move(float x,float y){
		m_x = x;
		m_y = y;
	}
}
