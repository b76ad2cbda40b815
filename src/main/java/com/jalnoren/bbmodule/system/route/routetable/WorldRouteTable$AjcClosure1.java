/*
 * Lets the IPC interceptor run the body of WorldRouteTable.setCurScene later, from a state array
 * saved when the call was made.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WorldRouteTable$AjcClosure1 extends AroundClosure {
   public WorldRouteTable$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // Unpacks the state in the order setCurScene built it (key, boxed curIndex, join point); it
      // returns null because the body is void.
      WorldRouteTable.setCurScene_aroundBody0((String)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
      return null;
   }
}
