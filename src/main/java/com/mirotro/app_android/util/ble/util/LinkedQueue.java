/*
 * An unbounded first-in first-out queue on a singly linked list, adding at the tail and removing
 * at the head, with no locking.
 */
package com.mirotro.app_android.util.ble.util;

/**
 * 链式队列
 */
public final class LinkedQueue<T> {
    private int size;// 队列长度
    private Node head; // 队列头
    private Node tail; // 队列尾

    private class Node {
        T item;
        Node next;
    }

    /** 判断队列是否为空 */
    public boolean isEmpty() {
        return size == 0;
    }

    /** 向队列尾增加元素 */
    public void enqueue(T item) {
        Node oldlast = tail;
        tail = new Node();
        tail.item = item;
        tail.next = null;
        // isEmpty is checked before size grows, so the first item becomes both head and tail.
        if (isEmpty()){
            head = tail;
        } else {
            oldlast.next = tail;
        }
        size++;
    }

    /** 从队列头弹出一个元素 */
    public T dequeue() {
        // Dequeuing from an empty queue returns null rather than throwing.
        if (isEmpty()) {
            tail = null;
            return null;
        }
        T item = head.item;
        head = head.next;
        size--;
        return item;
    }
}
