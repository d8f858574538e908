// Local stand-in for the two outside APIs the app calls, which are not reachable here:
// - the Quran API (quran/QuranService): one ayah in Arabic or in a translation, answered from the
//   quran-json package;
// - the time zone API (timezone/TimeZoneService): the time zone of a position, answered from
//   @photostructure/tz-lookup.
// Listens on 127.0.0.1:$PORT (default 8080).
'use strict';
const fs = require('fs');
const http = require('http');
const path = require('path');
const tzLookup = require('@photostructure/tz-lookup');

const DIST = path.join(path.dirname(require.resolve('quran-json/package.json')), 'dist');
const chapters = require(path.join(DIST, 'chapters/index.json'));
// How many ayahs come before each surah in the whole book: ayah a of surah s is number start[s] + a.
const start = [];
chapters.reduce((count, chapter) => { start[chapter.id] = count; return count + chapter.total_verses; }, 0);

// The shape the app's Ayah parses; null for an unknown verse or language (404).
function ayahJson(number, edition, language) {
  if (!Number.isInteger(number) || number < 1 || number > 6236) return null;
  const verse = JSON.parse(fs.readFileSync(path.join(DIST, 'verses', `${number}.json`), 'utf8'));
  if (language && !Object.hasOwn(verse.translations, language)) return null;
  const text = language ? verse.translations[language] : verse.text;
  return {quran: {[edition]: {[number]: {id: number, surah: verse.chapter.id, ayah: verse.number, verse: text}}}};
}

// Seconds east of UTC in the zone at the given time, from Intl's "GMT+03:00"-style name.
function offsetSeconds(timeZone, ms) {
  const name = new Intl.DateTimeFormat('en-US', {timeZone, timeZoneName: 'longOffset'})
    .formatToParts(ms).find(part => part.type === 'timeZoneName').value;
  const m = /GMT([+-])(\d\d):(\d\d)/.exec(name);
  return m ? (m[1] === '-' ? -1 : 1) * (m[2] * 3600 + m[3] * 60) : 0;
}

function timeZoneJson(params) {
  const [lat, lng] = (params.get('location') || '').split(',').map(Number);
  const ms = Number(params.get('timestamp')) * 1000;
  try {
    const timeZoneId = tzLookup(lat, lng);
    const year = new Date(ms).getUTCFullYear();
    // The standard offset is the smaller of January's and July's; the rest is daylight saving.
    const rawOffset = Math.min(offsetSeconds(timeZoneId, Date.UTC(year, 0, 1)), offsetSeconds(timeZoneId, Date.UTC(year, 6, 1)));
    const timeZoneName = new Intl.DateTimeFormat('en-US', {timeZone: timeZoneId, timeZoneName: 'long'})
      .formatToParts(ms).find(part => part.type === 'timeZoneName').value;
    return {dstOffset: offsetSeconds(timeZoneId, ms) - rawOffset, rawOffset, status: 'OK', timeZoneId, timeZoneName};
  } catch (e) {
    // tz-lookup rejects coordinates out of range or not numbers; Intl rejects a bad timestamp.
    return {status: 'INVALID_REQUEST'};
  }
}

http.createServer((req, res) => {
  const url = new URL(req.url, 'http://localhost');
  const pathname = decodeURIComponent(url.pathname);
  let m, body = null;
  if ((m = /^\/ayah\/([\d.]+)\/quran-simple$/.exec(pathname))) {
    body = ayahJson(Number(m[1]), 'quran-simple', null);
  } else if ((m = /^\/ayah\/(\d+):(\d+)\/(([^/.]+)[^/]*)$/.exec(pathname))) {
    const [surah, ayah] = [Number(m[1]), Number(m[2])];
    const chapter = chapters[surah - 1];
    if (chapter && ayah >= 1 && ayah <= chapter.total_verses) {
      body = ayahJson(start[surah] + ayah, m[3], m[4]);
    }
  } else if (pathname === '/maps/api/timezone/json') {
    body = timeZoneJson(url.searchParams);
  }
  res.writeHead(body ? 200 : 404, {'Content-Type': 'application/json; charset=utf-8'});
  res.end(JSON.stringify(body || {error: 'Not found'}));
}).listen(Number(process.env.PORT) || 8080, '127.0.0.1', function () {
  console.log(`Stand-in API on http://127.0.0.1:${this.address().port}/`);
});
