package com.pelvavex.photosuit.collect;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Doubly linked list of nodes running from head to tail; iteration follows that order. size is
 * checked first in equals.
 */
public class SafeIterableMap<K, V>
  implements Iterable<Map.Entry<K, V>>
{
  public Node<K, V> head;
  public Node<K, V> tail;
  // iterators handed out by iterator(), held weakly
  public WeakHashMap<Object, Boolean> iterators = new WeakHashMap();
  public int size = 0;
  
  @Override
  public Iterator<Map.Entry<K, V>> iterator()
  {
    AscendingIterator<K,V> localAscendingIterator = new AscendingIterator(this.head, this.tail);
    // Each iterator is recorded weakly with false, so holding it here does not keep it alive once
    // callers drop it.
    this.iterators.put(localAscendingIterator, Boolean.valueOf(false));
    return localAscendingIterator;
  }
  
  @Override
  public boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    } else if (!(paramObject instanceof SafeIterableMap)) {
      return false;
    }
    SafeIterableMap localSafeIterableMap = (SafeIterableMap)paramObject;
    if (this.size != localSafeIterableMap.size) {
      return false;
    }
    // Walks both maps in list order, so the same entries in a different order compare unequal.
    // Entries are compared with Node.equals.
    Iterator<Map.Entry<K,V>> iteratorL = iterator();
    Iterator localIterator = localSafeIterableMap.iterator();
    while (iteratorL.hasNext() && localIterator.hasNext())
    {
      Map.Entry<K,V> localEntry = iteratorL.next();
      Object localObject = localIterator.next();
      if (localEntry == null)
      {
        if (localObject != null) {
          return false;
        }
      }
      else if (!localEntry.equals(localObject)) {
        return false;
      }
    }
    return !iteratorL.hasNext() && !localIterator.hasNext();
  }
  
  @Override
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("[");
    Iterator<Map.Entry<K,V>> iterator = iterator();
    while (iterator.hasNext())
    {
        localStringBuilder.append(((Map.Entry)iterator.next()).toString());
      if (iterator.hasNext()) {
        localStringBuilder.append(", ");
      }
    }
    
    localStringBuilder.append("]");
    return localStringBuilder.toString();
  }
  
  public static final class Node<K, V>
    implements Map.Entry<K, V>
  {
    K key;
    V value;
    Node<K, V> next;
    Node<K, V> previous;
    
    @Override
    public final K getKey()
    {
      return this.key;
    }
    
    @Override
    public final V getValue()
    {
      return this.value;
    }
    
    @Override
    public final V setValue(V paramV)
    {
      // Entries cannot be changed through Map.Entry; this always throws.
      throw new UnsupportedOperationException("An entry modification is not supported");
    }
    
    @Override
    public final String toString()
    {
      return this.key + "=" + this.value;
    }
    
    @Override
    public final boolean equals(Object paramObject)
    {
      boolean bool2 = true;
      if (paramObject == this) {
        return bool2;
      } else if (!(paramObject instanceof Node)) {
        return false;
      } else {
        Node localNode = (Node)paramObject;
        // Compares key and value with equals, so this node's key and value must be non-null.
        boolean bool3 = this.key.equals(localNode.key);
        if (bool3)
        {
          boolean bool4 = this.value.equals(localNode.value);
          if (bool4) {
        	  return bool2;
          } else {
        	  return false;
          }
        }
        else {
        return false;
        }
      }
    }
  }
  
  static final class AscendingIterator<K, V> extends SafeIterableMap.BaseIterator<K, V>
  {
    AscendingIterator(SafeIterableMap.Node<K, V> paramA1, Node<K, V> paramA2)
    {
      super(paramA1, paramA2);
    }
    
    @Override
    final SafeIterableMap.Node<K, V> step(SafeIterableMap.Node<K, V> paramA)
    {
      return paramA.next;
    }
  }

  private static final class DescendingIterator<K, V> extends SafeIterableMap.BaseIterator<K, V>
  {
    public DescendingIterator(SafeIterableMap.Node<K, V> paramA1, Node<K, V> paramA2)
    {
      super(paramA1, paramA2);
    }
    
    @Override
    final SafeIterableMap.Node<K, V> step(SafeIterableMap.Node<K, V> paramA)
    {
      return paramA.previous;
    }
  }

  /**
   * Yields nodes from start to expectedEnd inclusive, moving with step. With a null start it
   * yields nothing.
   */
  private abstract static class BaseIterator<K, V> implements Iterator {
	    SafeIterableMap.Node<K, V> nextNode;
	    SafeIterableMap.Node<K, V> end;
	    
	    /**
	     * Constructs a base iterator using the specified boundary pointers.
	     * Will be called by subclasses.
	     * 
	     * @param start the starting node of the iteration
	     * @param expectedEnd the node where iteration ends (inclusive)
	     */
	    BaseIterator(Node<K, V> start, Node<K, V> expectedEnd) {
	        this.end = expectedEnd;
	        this.nextNode = start;
	    }
	    
	    @Override
	    public boolean hasNext() {
	        return this.nextNode != null;
	    }
	    
	    @Override
	    public Object next() {
	        Node<K, V> result = this.nextNode;
	        
	        // With nodes A, B, C and end C this returns A, B, C, then nextNode becomes null. If
	        // end is null, only start is returned.
	        this.nextNode = nextNode != end && end != null ? step(nextNode) : null;
	        
	        return result;
	    }

	    /**
	     * Takes a single step along the iteration from the given node.
	     * 
	     * @param node the node to take a step from
	     * 
	     * @return step from the provided node
	     */
	    abstract Node<K, V> step(Node<K, V> node);
	}

	  // starts before the head, so it also sees nodes added after it was created
	  private final class ForwardIterator implements Iterator
	  {
	    /**
	     * Until the first next(), hasNext checks head, so a map that was empty at creation but
	     * filled later is still iterated.
	     */
	    private boolean started = true;
	    private SafeIterableMap.Node<K, V> current;
	    
	    private ForwardIterator() {}
	    
	    @Override
	    public final boolean hasNext()
	    {
	      if (this.started) {
	        return SafeIterableMap.this.head != null;
	      }
	      return (this.current != null) && (this.current.next != null);
	    }
	    
	    @Override
	    public final Object next()
	    {
	      if (this.started) {
	        this.started = false;
	        this.current = SafeIterableMap.this.head;
	      } else {
	        // Once current is null it stays null, and hasNext keeps returning false.
	        this.current = (this.current != null ? this.current.next : null);
	      }
	      return this.current;
	    }
	  }
}
