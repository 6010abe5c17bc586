/*
 * Stand-in for HWIdentification.dll, the board's own library that reads its identification EEPROM,
 * which we don't have. The board's items come from environment variables named after the item's
 * number: HWID_10=129 (platform), HWID_60=3 (MUX US), HWID_1001="2024-03-05 10:20:30" (a date).
 * An item that is not set makes its call fail; a date that is set is kept for the rest of the process.
 */
#include <stdio.h>
#include <stdlib.h>

typedef struct {
	unsigned short wYear, wMonth, wDayOfWeek, wDay, wHour, wMinute, wSecond, wMilliseconds;
} SYSTEMTIME;

static void item_name( char name[32], int item ) {
	snprintf( name, 32, "HWID_%d", item );
}

static const char *item_value( int item ) {
	char name[32];
	item_name( name, item );
	return getenv( name );
}

int HWId_Initialize( void ) {
	return 1;
}

void HWId_Terminate( void ) {
}

void *HWId_CreateHWIdData( void ) {
	return malloc( 1 );
}

void HWId_DeleteHwIdData( void *hwIdData ) {
	free( hwIdData );
}

int HWId_ReadHWIdData( void *hwIdData ) {
	return hwIdData != NULL;
}

int HWId_GetRevisionOf( void *hwIdData, int item, int *revision ) {
	const char *value = item_value( item );
	char *end;
	if( value == NULL )
		return 0;
	*revision = (int)strtol( value, &end, 0 );
	return end != value && *end == '\0';
}

int HWId_GetDateOf( void *hwIdData, int item, SYSTEMTIME *st ) {
	const char *value = item_value( item );
	st->wDayOfWeek = st->wMilliseconds = 0;
	return value != NULL && sscanf( value, "%hu-%hu-%hu %hu:%hu:%hu", &st->wYear, &st->wMonth, &st->wDay, &st->wHour, &st->wMinute, &st->wSecond ) == 6;
}

int HWId_SetDateOf( void *hwIdData, int item, const SYSTEMTIME *st ) {
	char name[32], value[32];
	item_name( name, item );
	snprintf( value, sizeof value, "%04hu-%02hu-%02hu %02hu:%02hu:%02hu", st->wYear, st->wMonth, st->wDay, st->wHour, st->wMinute, st->wSecond );
	return setenv( name, value, 1 ) == 0;
}
