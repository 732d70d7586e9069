package com.melreza.d3.dialog; public class DuoHuiLuSelectLineDialog { }
