// Stand-in for the eva framework's SysProcessorConst (outside library, not published): the base
// of MyProcessorConst.
package com.eva.epc.core.dto;

public interface SysProcessorConst
{
}
