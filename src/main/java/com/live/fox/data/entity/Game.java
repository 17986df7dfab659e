package com.live.fox.data.entity;

/**
 * One game of the game list dialog; it is passed on whole as JSON in event 66.
 */
public class Game {

}
