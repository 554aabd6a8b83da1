package com.brateno.financialtracker.activities

// the fragment initialization parameters
private const val ARG_PARAM1 = "param1"
/**
 * Private to this file, so only code here can read these keys.
 */
private const val ARG_PARAM2 = "param2"
