/*
 * Caches byte arrays by path in a shared singleton of at most maxSize entries, evicting in
 * insertion order; putting a path already present changes nothing.
 */
package com.belvoria.rwenie.modle;

import java.util.HashMap;
import java.util.LinkedList;

public class EncrypModle {
    public static EncrypModle instance = new EncrypModle();
    public HashMap<String,byte[]> cache = new HashMap<>();
    public LinkedList<String> keys = new LinkedList<>();
    public int size = 0;
    public int maxSize = 200;

    public static  EncrypModle getInstance(){
        if(instance==null){
            instance = new EncrypModle();
        }
        return instance;
    }

    public byte[] get(String path){
        return cache.get(path);
    }

    public void put(String path,byte[] buffer){
        if(containsKey(path)){
            return;
        }
        // With maxSize 200, adding a 201st new path first removes the earliest path added, keeping
        // size at 200.
        if(size+1>maxSize){
            String key = keys.removeFirst();
            cache.remove(key);
            size--;
        }
        cache.put(path,buffer);
        keys.addLast(path);
        size++;
    }

    public boolean containsKey(String path){
        return cache.containsKey(path);
    }
}
