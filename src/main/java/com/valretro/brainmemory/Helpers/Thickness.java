/*
 * Four public mutable edges, set by the constructor with no check on their order.
 */
package com.valretro.brainmemory.Helpers;

// Границы мяча на игровом поле, в пикселях.
public class Thickness {
    public int Left;
    public int Top;
    public int Right;
    public int Bottom;

    public Thickness(int left, int top, int right, int bottom) {
        Left = left;
        Top = top;
        Right = right;
        Bottom = bottom;
    }
}
